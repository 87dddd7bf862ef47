/*
 * Room Migration base that passes the start and end schema versions through unchanged.
 */
package db.migration

import androidx.room.migration.Migration

abstract class RequestMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion)
