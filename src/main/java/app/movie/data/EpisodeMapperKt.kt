/*
 * Converts episodes into Media entries for the player, one per episode, keeping list order.
 */
package app.movie.data

import app.media.Media
import com.gallavo.torrentplayer.player.domain.media.model.MediaType

/**
 * Every result is a STREAM starting at position 0 with no subtitle chosen (-1). The episode id, as
 * text, is both the Media id and the key passed to its subtitles. Season defaults to 0.
 */
fun Episode.toPlayable(movieName: String, season: Int = 0, poster: String): Media {
    return Media(
        id = id.toString(),
        name = name,
        url = link,
        type = MediaType.STREAM.name,
        episode = number,
        season = season,
        movieName = movieName,
        // subs
        mediaSubtitles = subtitles.toMediaSubtitles(id.toString()),
        position = 0L,
        currSubtitleId = -1,
        headersApi = headers,
        poster = poster
    )
}

fun List<Episode>.toPlayables(
    movieName: String,
    season: Int,
    poster: String
): List<Media> {
    val list = mutableListOf<Media>()
    forEach {
        list.add(it.toPlayable(movieName, season, poster))
    }
    return list
}
