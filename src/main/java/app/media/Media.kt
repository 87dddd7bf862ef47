/*
 * Describes a playable item with its URL, headers, subtitles, sources, qualities and resume
 * position.
 */
package app.media

import app.movie.data.Quality
import app.movie.data.Source

data class Media(
    val id: String,
    val name: String,
    var url: String,
    val type: String,
    val episode: Int,
    val season: Int,
    val movieName: String,
    val mediaSubtitles: List<MediaSubtitle>,
    val position: Long,
    val currSubtitleId: Int,
    val headersApi: Map<String,String>,
    var sources : Source? = null,
    var qualities: List<Quality> = emptyList(),
    val poster: String,
){
    /**
     * Set once at construction to the first subtitle whose id equals currSubtitleId, or null when
     * none matches.
     */
    val currentSubtitle: MediaSubtitle? = mediaSubtitles.firstOrNull { it.id == currSubtitleId }

}
