package viewdata

import app.movie.data.Episode

internal object EpisodeMapper {

    /**
     * Keeps input order; an empty list gives an empty list.
     */
    fun toEpisodeViewDataList(episodes: List<Episode>) =
        episodes.map(::toEpisodeViewData)

    /**
     * Field names differ from the source: title becomes name, episodeId becomes id, link becomes
     * url.
     */
    fun toEpisodeViewData(episode: Episode) =
        EpisodeViewData(
            episode.episodeId,
            episode.title,
            episode.episodeNumber,
            episode.overview,
            episode.thumbnail,
            episode.link
        )
}
