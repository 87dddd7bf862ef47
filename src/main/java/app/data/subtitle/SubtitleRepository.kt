/*
 * Declares subtitle access: fetch one by encoded URL and extension, save a Media list, find one by
 * season-episode key, and set the current subtitle.
 */
package app.data.subtitle

import app.media.Media
import app.media.MediaSubtitle

/**
 * Contract responsible for retrieving and storing subtitles.
 */

interface SubtitleRepository {
    suspend fun fetchSubtitles(encodedUrl: String?, extension: String?): MediaSubtitle?
    suspend fun saveSubtitles(mediaSubtitles: List<Media>)
    fun findSubtitle(seasonAndEpisode: String): Media?
    fun setCurrentSubtitle(id: Int, name: String)

}
