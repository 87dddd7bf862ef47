/*
 * One playable episode: its stream link, request headers, subtitles and display details.
 */
package app.movie.data

data class Episode(
    val id: Int,
    val name: String,
    val number: Int,
    val overview: String,
    val thumbnail: String,
    val subtitles: List<SubtitleModel>,
    val link: String,
    val headers: Map<String, String>
)
