/*
 * Converts a one-cue SubRip file with CRLF line ends and compares the whole output: the WEBVTT
 * header, dots in place of the millisecond commas, LF line ends, and a space after the timing
 * line.
 */
package on

import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File

/** A SubRip subtitle is handed to cast receivers as WebVTT (WebVttSubtitleWriter). */
class SubtitleConverterTest {
    @Test
    fun subRipBecomesWebVtt() {
        val dir = createTempDir()
        val srt = File(dir, "a.srt").apply { writeText("1\r\n01:02:03,045 --> 01:02:04,500\r\nTwo\r\nlines\r\n\r\n") }
        val vtt = File(dir, "a.vtt")
        SubtitleConverter.getInstance().convert(srt.path, vtt.path)
        assertEquals("WEBVTT\n\n01:02:03.045 --> 01:02:04.500 \nTwo\nlines\n\n", vtt.readText())
        dir.deleteRecursively()
    }
}
