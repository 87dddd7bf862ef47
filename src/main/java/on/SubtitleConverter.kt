/*
 * Converts SubRip or WebVTT subtitle files into WebVTT files through a single shared converter.
 */
package on

import java.io.File
import subtitle.model.Cue
import subtitle.model.SubtitleFile
import subtitle.time.SubtitleTime
import subtitle.webvtt.WebVttSubtitleWriter

/**
 * Turns a subtitle file into WebVTT, the format cast receivers show. SubRip (.srt) cues are read
 * (cue numbers dropped, "," before the milliseconds read as ".") and written by
 * WebVttSubtitleWriter; a file that is already WebVTT is copied as it is.
 */
class SubtitleConverter private constructor() {

    /** Writes the WebVTT version of input to output; false when input cannot be read or written. */
    fun convert(input: String, output: String): Boolean = try {
        // Windows line ends become plain newlines and a leading byte order mark is dropped before
        // any check, so the WEBVTT test, the block split and the cue-number test all see clean
        // text; a WebVTT copy is written in this normalized form.
        val text = File(input).readText().replace("\r\n", "\n").removePrefix("\uFEFF")
        val target = File(output).apply { parentFile?.mkdirs() }
        if (text.trimStart().startsWith("WEBVTT")) {
            target.writeText(text)
        } else {
            target.outputStream().use { WebVttSubtitleWriter("UTF-8").writeCues(parseSrt(text), it) }
        }
        true
    } catch (e: Exception) {
        false
    }

    private fun parseSrt(text: String): SubtitleFile {
        val time = Regex("(\\d+):(\\d{2}):(\\d{2})[,.](\\d{3})")
        val cues = mutableListOf<Cue>()
        text.split(Regex("\n{2,}")).forEach { block ->
            val lines = block.trim('\n').lines().toMutableList()
            // A first line made only of digits is taken as the cue number and removed, but only
            // when more lines follow it.
            if (lines.isNotEmpty() && lines[0].trim().all { it.isDigit() } && lines.size > 1) {
                lines.removeAt(0)
            }
            if (lines.isEmpty() || !lines[0].contains("-->")) return@forEach
            val times = time.findAll(lines[0]).map { m ->
                val (h, min, sec, ms) = m.destructured
                // Example: 01:02:03,456 gives ((1 × 60 + 2) × 60 + 3) × 1000 + 456 = 3723456 ms.
                SubtitleTime(((h.toLong() * 60 + min.toLong()) * 60 + sec.toLong()) * 1000 + ms.toLong())
            }.toList()
            // A block with fewer than two times on its arrow line is skipped; when there are more,
            // only the first two are used.
            if (times.size < 2) return@forEach
            cues.add(Cue(times[0], times[1], lines.drop(1).joinToString("\n")))
        }
        return SubtitleFile(cues)
    }

    companion object {
        /**
         * It holds no fields, so one instance serves every caller.
         */
        private val INSTANCE = SubtitleConverter()

        @JvmStatic
        fun getInstance(): SubtitleConverter = INSTANCE
    }
}
