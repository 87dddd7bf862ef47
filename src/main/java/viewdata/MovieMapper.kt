/*
 * Converts domain movies into view data, handing seasons and the single episode to their own
 * mappers, and lists the episode ids of a mapped movie.
 */
package viewdata

import app.movie.data.Movie

internal object MovieMapper {

    /**
     * Type 1 with an episode yields just that id. Otherwise the result is every episode of every
     * season, in order, so a type 1 movie with no episode falls back to its seasons, and no
     * seasons give an empty list.
     */
    fun collectIds(movie: MovieViewData): List<String> {
        val ids = mutableListOf<String>()
        if (movie.type == 1 && movie.episode != null) {
            ids.add(movie.episode.id.toString())
        } else {
            movie.seasons.forEach {
                ids.addAll(it.episodes.map { episode -> episode.id.toString() })
            }
        }
        return ids
    }

    /**
     * List fields are flattened with joinToString's default ", " separator, e.g. genres [Action,
     * Drama] become "Action, Drama".
     */
    fun toMovieViewData(movie: Movie) =
        MovieViewData(
            movie.id,
            movie.title,
            movie.type,
            movie.releaseDate,
            movie.runtime,
            movie.latestSeason,
            movie.latestEpisode,
            movie.trailer,
            movie.quality,
            movie.imdbRating,
            movie.overview,
            movie.poster,
            movie.backdrop,
            movie.genres.joinToString(),
            movie.actors.joinToString(),
            movie.countries.joinToString(),
            movie.productions.joinToString(),
            SeasonMapper.toSeasonViewDataList(movie.seasons),
            movie.episode?.let(EpisodeMapper::toEpisodeViewData)
        )
}
