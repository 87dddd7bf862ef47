// Stand-in for the Fetch2 download library: why a download failed, as passed to onError and stored
// in the `_error` column.
package com.tonyodev.fetch2

/**
 * Only these constants exist here; Fetch2's Error has many more.
 */
enum class Error(val value: Int) {
    UNKNOWN(-1),
    NONE(0),
    /** The server answered 404. */
    HTTP_NOT_FOUND(1),
    /** The server answered another status outside 2xx. */
    REQUEST_NOT_SUCCESSFUL(2),
    EMPTY_RESPONSE_FROM_SERVER(3),
    CONNECTION_TIMED_OUT(4),
    UNKNOWN_HOST(5),
    /** Reading the body or writing the file failed. */
    UNKNOWN_IO_ERROR(6);

    companion object {
        /** The constant stored as [value]; UNKNOWN for a value no constant has. */
        @JvmStatic
        fun valueOf(value: Int): Error = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
