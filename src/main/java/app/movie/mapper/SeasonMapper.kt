/*
 * Converts season DTOs into Season values, keeping list order. A missing name becomes an empty
 * string and a missing episode list becomes an empty list, while present episodes go through
 * EpisodeMapper.
 */
package app.movie.mapper

import app.movie.data.Season
import com.gallavo.torrentplayer.player.data.movie.repository.source.remote.model.SeasonDTOModel

object SeasonMapper {

    fun toSeason(
        seasonDTOModel: SeasonDTOModel
    ) = Season(
        id = seasonDTOModel.id,
        name = seasonDTOModel.name ?: "",
        episodes = seasonDTOModel.episodes?.let { episodeDTOModels ->
            EpisodeMapper.toEpisodes(episodeDTOModels)
        } ?: listOf()
    )

    fun toSeasons(list: List<SeasonDTOModel>): List<Season> {
        return list.map { seasonDTOModel ->
            toSeason(seasonDTOModel)
        }
    }

}
