/*
 * Converts episode DTOs into Episode values. Missing text becomes an empty string and a missing
 * number becomes zero. Subtitles and headers go through their own mappers, and the link and
 * headers are both read from linkApi.
 */
package app.movie.mapper

import app.movie.data.Episode
import com.gallavo.torrentplayer.player.data.movie.repository.source.remote.model.EpisodeDTOModel

object EpisodeMapper {

    fun toEpisode(
        episodeDTOModel: EpisodeDTOModel
    ) = Episode(
        id = episodeDTOModel.id,
        name = episodeDTOModel.name ?: "",
        number = episodeDTOModel.number ?: 0,
        overview = episodeDTOModel.overview ?: "",
        thumbnail = episodeDTOModel.thumbnail ?: "",
        subtitles = SubtitleMapper.toSubtitles(episodeDTOModel.subtitles),
        link = episodeDTOModel.linkApi.link ?: "",
        headers = HeaderMapper.toHeaders(episodeDTOModel.linkApi.headers)
    )

    /**
     * Keeps the input order and size, so an empty list maps to an empty list.
     */
    fun toEpisodes(list: List<EpisodeDTOModel>): List<Episode> {
        return list.map { episodeDTOModel ->
            toEpisode(episodeDTOModel)
        }
    }
}
