/*
 * Formats a millisecond duration as mm:ss, or as hh:mm:ss when the hour part is non-zero, dropping
 * any fraction of a second.
 */
package app.util2

import java.util.Locale

object DurationFormatter {
    fun formatDuration(millis: Long): String {
        val totalSeconds = millis / 1000
        val seconds = totalSeconds % 60
        val totalMinutes = totalSeconds / 60
        val minutes = totalMinutes % 60
        // Hours wrap at 24, so 90,061,000 ms (25 h 1 min 1 s) gives 01:01:01.
        val hours = totalMinutes / 60 % 24

        return if (hours == 0L) {
            String.format(
                    Locale.getDefault(),
                    "%02d:%02d",
                    minutes,
                    seconds
            )
        } else {
            String.format(
                    Locale.getDefault(),
                    "%02d:%02d:%02d",
                    hours,
                    minutes,
                    seconds
            )
        }
    }
}
