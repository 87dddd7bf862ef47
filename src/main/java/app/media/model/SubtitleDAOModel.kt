/*
 * Describes one subtitle track tied to a media URL, and supplies a ready-made entry that stands
 * for turning subtitles off.
 */
package app.media.model

data class SubtitleDAOModel(
    val id: Int,
    val type: String,
    val urlMedia: String,
    val urlSub: String,
    val name: String,
    val language: String
){
    companion object Factory {
        // disable subtitle
        fun createDisabled(urlMedia: String): SubtitleDAOModel {
            // Uses id -1 and the bundled asset nosub.vtt in place of a real track.
            return SubtitleDAOModel(
                id = -1,
                type = "caption",
                urlMedia = urlMedia,
                urlSub = "file:///android_asset/nosub.vtt",
                name = "Disable",
                language = "en-US"
            )
        }
    }
}
