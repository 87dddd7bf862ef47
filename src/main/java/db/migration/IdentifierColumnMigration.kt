/*
 * Moves the requests table from version 3 to 4 by adding a NOT NULL integer column, which is 0 in
 * existing rows.
 */
package db.migration

import androidx.sqlite.db.SupportSQLiteDatabase

//Add an identifier column
class IdentifierColumnMigration : RequestMigration(3, 4)
{
    override fun migrate(database: SupportSQLiteDatabase) {
        val query = "ALTER TABLE 'requests' ADD COLUMN '_identifier' INTEGER NOT NULL DEFAULT 0"
        database.execSQL(query)
    }
}
