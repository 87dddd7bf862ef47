/*
 * Details of a film or series. The mapper treats type 1 with a non-null episode as a single item
 * and anything else as a list of seasons.
 */
package app.movie.data

data class Movie
(
    val id: Int,
    val title: String,
    val type: Int,
    val releaseDate: String,
    val runtime: Int,
    val latestSeason: Int,
    val latestEpisode: Int,
    val trailer: String,
    val quality: String,
    val imdbRating: Double,
    val overview: String,
    val poster: String,
    val backdrop: String,
    val genres: List<String>,
    val actors: List<String>,
    val countries: List<String>,
    val productions: List<String>,
    val seasons: List<Season>,
    val episode: Episode?
)
