/*
 * Flattens a title into playable media.
 */
package app.movie.data

import app.media.Media

fun Movie.toPlayables(): List<Media> {
    val list = mutableListOf<Media>()
    if (type == 1 && episode != null) {
        list.add(episode.toPlayable(title, poster = poster))
    } else {
        // Season numbers come from list position, not Season.id, so the second season yields
        // season 2.
        seasons.forEachIndexed { index, season ->
            list.addAll(season.episodes.toPlayables(title, index+1, poster))
        }
    }
    return list
}
