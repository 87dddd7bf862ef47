// Stand-in for the Fetch2 download library: the per-request options stored with each download
// (enqueue action, network type, priority) and the order in which queued downloads start.
package com.tonyodev.fetch2

/** What enqueue does when a download to the same file is already known. */
enum class EnqueueAction(val value: Int) {
    /** The earlier download is stopped, its record and partial file dropped, and the new one queued. */
    REPLACE_EXISTING(0);

    companion object {
        /**
         * Fetch2 maps 1 to 3 to other actions; here they give REPLACE_EXISTING.
         */
        @JvmStatic
        fun valueOf(value: Int): EnqueueAction = values().firstOrNull { it.value == value } ?: REPLACE_EXISTING
    }
}

/** Networks a download may run on; the stand-in engine runs on any. */
enum class NetworkType(val value: Int) {
    ALL(0);

    companion object {
        /**
         * Fetch2 maps -1, 1 and 2 to other types; here they give ALL.
         */
        @JvmStatic
        fun valueOf(value: Int): NetworkType = values().firstOrNull { it.value == value } ?: ALL
    }
}

/** Higher priorities start first among queued downloads. */
enum class Priority(val value: Int) {
    LOW(-1),
    NORMAL(0),
    HIGH(1);

    companion object {
        @JvmStatic
        fun valueOf(value: Int): Priority = values().firstOrNull { it.value == value } ?: NORMAL
    }
}

/** Among queued downloads of equal priority, ASC starts the oldest first and DESC the newest. */
enum class PrioritySort { ASC, DESC }
