/*
 * Checks formatDuration on millisecond inputs. 59_000 is 59 s and shows no hour field. 3_725_000
 * is 1 h 2 min 5 s, so it reads 01:02:05. 25 h shows as one hour.
 */
package app.util2

import org.junit.Assert.assertEquals
import org.junit.Test

/** Video rows show their length through DurationFormatter (VideoItemFactory). */
class DurationFormatterTest {

    @Test
    fun shortVideosShowMinutesAndSecondsLongOnesAddHours() {
        assertEquals("00:59", DurationFormatter.formatDuration(59_000))
        assertEquals("01:02:05", DurationFormatter.formatDuration(3_725_000))
        // hours wrap at a day, as the formatter documents
        assertEquals("01:00:00", DurationFormatter.formatDuration(25 * 3_600_000L))
    }
}
