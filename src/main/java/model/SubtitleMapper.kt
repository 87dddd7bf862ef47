/*
 * Maps subtitles to DateItem rows in order; for example, languageName English and name a.srt give
 * the text "[English] a.srt".
 */
package model

/**
 * Turns subtitle search results into list rows.
 */
object SubtitleMapper {
    fun map(subtitles: List<Subtitle>): List<DateItem> = subtitles.map { subtitle ->
        DateItem(
            name = subtitle.name,
            url = subtitle.url,
            text = "[${subtitle.languageName}] ${subtitle.name}"
        )
    }
}
