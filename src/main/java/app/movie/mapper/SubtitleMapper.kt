/*
 * Copies subtitle DTOs into SubtitleModel values field by field, with no defaults applied to
 * single items. A null list maps to an empty list, and order is kept.
 */
package app.movie.mapper

import app.movie.data.SubtitleModel
import com.gallavo.torrentplayer.player.data.movie.repository.source.remote.model.SubtitleDTOModel

object SubtitleMapper {

    fun toSubtitle(
        subtitleDTOModel: SubtitleDTOModel
    ) = SubtitleModel(
        lang = subtitleDTOModel.lang,
        langCode = subtitleDTOModel.langCode,
        link = subtitleDTOModel.link
    )

    fun toSubtitles(list: List<SubtitleDTOModel>?): List<SubtitleModel> {
        return list?.map { subtitleDTOModel ->
            toSubtitle(subtitleDTOModel)
        } ?: listOf()
    }
}
