// Stand-in for the Fetch2 download library: the states a download goes through. The value is what
// the app's TypeConverters store in the `_status` column.
package com.tonyodev.fetch2

enum class Status(val value: Int) {
    NONE(0),
    QUEUED(1),
    DOWNLOADING(2),
    PAUSED(3),
    COMPLETED(4),
    CANCELLED(5),
    FAILED(6),
    REMOVED(7),
    DELETED(8),
    ADDED(9);

    companion object {
        /** The constant stored as [value]; NONE for a value no constant has. */
        @JvmStatic
        fun valueOf(value: Int): Status = values().firstOrNull { it.value == value } ?: NONE
    }
}
