/*
 * Holds one row of the online subtitle results list and the callback a picked row is sent to.
 */
package model

/**
 * A subtitle found by the online search, as its list row shows it: the file name, the link it
 * downloads from, and the row text (language and name).
 */
data class DateItem(
    val name: String,
    val url: String,
    val text: String
) {
    /** Told which row was picked. */
    interface Listener {
        fun onSubtitleClick(item: DateItem)
    }
}
