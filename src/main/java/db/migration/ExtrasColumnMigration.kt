/*
 * Moves the requests table from version 5 to 6 by adding a NOT NULL text column, which holds '{}'
 * in existing rows.
 */
package db.migration

import androidx.sqlite.db.SupportSQLiteDatabase

//Add extras column
class ExtrasColumnMigration : RequestMigration(5, 6)
{
    override fun migrate(database: SupportSQLiteDatabase) {
        val query = "ALTER TABLE 'requests' ADD COLUMN '_extras' TEXT NOT NULL DEFAULT '{}'"
        database.execSQL(query)
    }
}
