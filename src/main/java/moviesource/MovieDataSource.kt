/*
 * Contract for the raw movie server calls, returning DTO models for the repository to map.
 */
package moviesource

import com.gallavo.torrentplayer.player.data.movie.repository.source.remote.model.MovieDTOModel
import com.gallavo.torrentplayer.player.data.movie.repository.source.remote.model.SourceDTOModel

/**
 * The movie server as the repository reads it.
 */
interface MovieDataSource {
    /**
     * The results are nullable, so every caller has to handle a missing movie or source.
     */
    suspend fun fetchMovie(id: String): MovieDTOModel?

    suspend fun fetchSource(id: String, headers: Map<String, String>, link: String): SourceDTOModel?

    /** Sends this device's id to the url given (registration, download confirmation). */
    suspend fun registerDevice(token: String)
}
