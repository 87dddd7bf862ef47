/*
 * Moves the requests table from version 2 to 3 with a NOT NULL integer column. Existing rows take
 * the value of EnqueueAction.REPLACE_EXISTING.
 */
package db.migration

import androidx.sqlite.db.SupportSQLiteDatabase
import com.tonyodev.fetch2.EnqueueAction

//Add an enqueue action column
class EnqueueActionMigration : RequestMigration(2, 3)
{
    override fun migrate(database: SupportSQLiteDatabase) {
        val query = "ALTER TABLE 'requests' ADD COLUMN '_enqueue_action' INTEGER NOT NULL DEFAULT ${EnqueueAction.REPLACE_EXISTING.value}"
        database.execSQL(query)
    }
}
