package on

import java.io.File

/**
 * Turns a subtitle file into WebVTT, the format cast receivers show. SubRip (.srt) cues are
 * rewritten (cue numbers dropped, "," before the milliseconds becomes "."); a file that is
 * already WebVTT is copied as it is.
 */
class SubtitleConverter private constructor() {

    /** Writes the WebVTT version of input to output; false when input cannot be read or written. */
    fun convert(input: String, output: String): Boolean = try {
        val text = File(input).readText().replace("\r\n", "\n").removePrefix("\uFEFF")
        val vtt = if (text.trimStart().startsWith("WEBVTT")) text else srtToVtt(text)
        File(output).apply { parentFile?.mkdirs() }.writeText(vtt)
        true
    } catch (e: Exception) {
        false
    }

    private fun srtToVtt(text: String): String {
        val out = StringBuilder("WEBVTT\n\n")
        text.split(Regex("\n{2,}")).forEach { block ->
            val lines = block.trim('\n').lines().toMutableList()
            if (lines.isNotEmpty() && lines[0].trim().all { it.isDigit() } && lines.size > 1) {
                lines.removeAt(0)
            }
            if (lines.isEmpty() || !lines[0].contains("-->")) return@forEach
            lines[0] = lines[0].replace(Regex("(\\d{2}:\\d{2}:\\d{2}),(\\d{3})"), "$1.$2")
            out.append(lines.joinToString("\n")).append("\n\n")
        }
        return out.toString()
    }

    companion object {
        private val INSTANCE = SubtitleConverter()

        @JvmStatic
        fun getInstance(): SubtitleConverter = INSTANCE
    }
}
