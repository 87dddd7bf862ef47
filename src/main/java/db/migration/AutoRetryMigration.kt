/*
 * Moves the requests table from schema version 6 to 7 by adding two integer columns. Both are NOT
 * NULL with a default of 0, so existing rows get a value.
 */
package db.migration

import androidx.sqlite.db.SupportSQLiteDatabase

//Add auto retry columns
class AutoRetryMigration : RequestMigration(6, 7)
{
    override fun migrate(database: SupportSQLiteDatabase) {
        val query = "ALTER TABLE 'requests' ADD COLUMN '_auto_retry_max_attempts' INTEGER NOT NULL DEFAULT '0'"
        database.execSQL(query)
        val query2 = "ALTER TABLE 'requests' ADD COLUMN '_auto_retry_attempts' INTEGER NOT NULL DEFAULT '0'"
        database.execSQL(query2)
    }
}
