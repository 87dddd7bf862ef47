package app.movie.data

import app.media.MediaSubtitle

/**
 * A subtitle offered by the movie server for an episode: language name, language code, link.
 */
data class SubtitleModel(
    val lang: String?,
    val langCode: String?,
    val link: String?
)

/**
 * The episode's subtitles as media subtitles of the media mediaId; entries without a link are
 * dropped, ids count from 1 in list order.
 */
fun List<SubtitleModel>.toMediaSubtitles(mediaId: String): List<MediaSubtitle> =
    filter { !it.link.isNullOrEmpty() }.mapIndexed { index, subtitle ->
        MediaSubtitle(
            id = index + 1,
            type = "caption",
            urlMedia = mediaId,
            urlSub = subtitle.link!!,
            name = subtitle.lang ?: subtitle.langCode ?: "",
            language = subtitle.langCode ?: ""
        )
    }
