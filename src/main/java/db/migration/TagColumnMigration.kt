/*
 * Moves the requests table from version 1 to 2 with a nullable text column, left NULL in existing
 * rows.
 */
package db.migration

import androidx.sqlite.db.SupportSQLiteDatabase

// Add a tag column
class TagColumnMigration : RequestMigration(1, 2)
{
    override fun migrate(database: SupportSQLiteDatabase) {
        val query = "ALTER TABLE 'requests' ADD COLUMN '_tag' TEXT NULL DEFAULT NULL"
        database.execSQL(query)
    }
}
