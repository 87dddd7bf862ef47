/*
 * Converts a movie DTO into a Movie. Id, title and type are copied as they are, and other missing
 * fields default to zero, empty strings or empty lists.
 */
package app.movie.mapper

import app.movie.data.Movie
import com.gallavo.torrentplayer.player.data.movie.repository.source.remote.model.MovieDTOModel

object MovieMapper {

    /**
     * Seasons go through SeasonMapper and the single episode through EpisodeMapper. A missing
     * episode stays null instead of getting a default, unlike the other optional fields, which are
     * all defaulted.
     */
    fun toMovie(
        movieDTOModel: MovieDTOModel
    ) = Movie(
        id = movieDTOModel.id,
        title = movieDTOModel.title,
        type = movieDTOModel.type,
        runtime = movieDTOModel.runtime ?: 0,
        latestSeason = movieDTOModel.latestSeason ?: 0,
        latestEpisode = movieDTOModel.latestEpisode ?: 0,
        trailer = movieDTOModel.trailer ?: "",
        quality = movieDTOModel.quality ?: "",
        releaseDate = movieDTOModel.releaseDate ?: "",
        imdbRating = movieDTOModel.imdbRating ?: 0.0,
        overview = movieDTOModel.overview ?: "",
        poster = movieDTOModel.poster ?: "",
        backdrop = movieDTOModel.backdrop ?: "",
        genres = movieDTOModel.genres ?: listOf(),
        actors = movieDTOModel.actors ?: listOf(),
        countries = movieDTOModel.countries ?: listOf(),
        productions = movieDTOModel.productions ?: listOf(),
        seasons = movieDTOModel.seasons?.let { seasonDTOModels ->
            SeasonMapper.toSeasons(seasonDTOModels)
        } ?: listOf(),
        episode = movieDTOModel.episode?.let { episodeDTOModel ->
            EpisodeMapper.toEpisode(episodeDTOModel)
        }
    )
}
