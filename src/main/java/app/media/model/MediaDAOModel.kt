/*
 * Holds one media entry with its subtitles and headers; url, subtitles, position, currSubtitleId
 * and headersApi can be reassigned.
 */
package app.media.model

data class MediaDAOModel(
    val id: String,
    val name: String,
    var url: String,
    val type: String,
    val episode: Int,
    val season: Int,
    val movieName: String,
    var subtitles : List<SubtitleDAOModel>,
    var position: Long,
    var currSubtitleId: Int,
    var headersApi: Map<String, String>,
    val poster: String,
)
