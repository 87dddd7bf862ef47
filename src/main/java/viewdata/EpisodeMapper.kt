package viewdata

import app.movie.data.Episode

internal object EpisodeMapper {

    /**
     * Keeps input order; an empty list gives an empty list.
     */
    fun toEpisodeViewDataList(episodes: List<Episode>) =
        episodes.map(::toEpisodeViewData)

    /**
     * The episode's link becomes url; the other fields keep their names.
     */
    fun toEpisodeViewData(episode: Episode) =
        EpisodeViewData(
            episode.id,
            episode.name,
            episode.number,
            episode.overview,
            episode.thumbnail,
            episode.link
        )
}
