// Stand-in for the Fetch2 download library: the Room database holding the `requests` table. Its
// DAO is the app's RequestDaoImpl; its version steps are the app's db.migration classes.
package com.tonyodev.fetch2.database

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import app.fetch.db.RequestDao
import db.migration.AutoRetryMigration
import db.migration.DownloadOnEnqueueMigration
import db.migration.EnqueueActionMigration
import db.migration.ExtrasColumnMigration
import db.migration.IdentifierColumnMigration
import db.migration.TagColumnMigration

abstract class DownloadDatabase : RoomDatabase() {

    abstract fun requestDao(): RequestDao

    companion object {
        /** The schema version the migrations lead up to. */
        const val VERSION = 7

        @JvmStatic
        fun getMigrations(): Array<Migration> = arrayOf(
            TagColumnMigration(),
            EnqueueActionMigration(),
            IdentifierColumnMigration(),
            DownloadOnEnqueueMigration(),
            ExtrasColumnMigration(),
            AutoRetryMigration(),
        )
    }
}
