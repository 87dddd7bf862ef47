/*
 * Flattens header DTOs into a map, and a null list gives an empty map.
 */
package app.movie.mapper

import com.gallavo.torrentplayer.player.data.movie.repository.source.remote.model.HeaderDTOModel

object HeaderMapper {

    fun toHeaders(list: List<HeaderDTOModel?>?): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            // A null entry, key or value becomes an empty string. A later duplicate key overwrites
            // the earlier value.
            list?.forEach { headerDTOModel ->
                put(headerDTOModel?.key ?: "", headerDTOModel?.value ?: "")
            }
        }
    }
}
