/*
 * One subtitle track: its id, type, media and subtitle URLs, name and language.
 */
package app.media

data class MediaSubtitle(
    val id: Int,
    val type: String,
    val urlMedia: String,
    val urlSub: String,
    val name: String,
    val language: String,
)
