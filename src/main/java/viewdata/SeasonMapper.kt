/*
 * Maps domain seasons to view data, keeping id and name and converting each season's episodes
 * through the episode mapper.
 */
package viewdata

import app.movie.data.Season

internal object SeasonMapper {
    fun toSeasonViewDataList(seasons: List<Season>) =
        seasons.map(::toSeasonViewData)

    fun toSeasonViewData(season: Season) =
        SeasonViewData(
            season.id,
            season.name,
            EpisodeMapper.toEpisodeViewDataList(season.episodes)
        )
}
