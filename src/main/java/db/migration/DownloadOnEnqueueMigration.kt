/*
 * Moves the requests table from version 4 to 5 by adding a NOT NULL integer column, which is 1 in
 * existing rows.
 */
package db.migration

import androidx.sqlite.db.SupportSQLiteDatabase

//Add downloadOnEnqueue column
class DownloadOnEnqueueMigration : RequestMigration(4, 5)
{
    override fun migrate(database: SupportSQLiteDatabase) {
        val query = "ALTER TABLE 'requests' ADD COLUMN '_download_on_enqueue' INTEGER NOT NULL DEFAULT 1"
        database.execSQL(query)
    }
}
