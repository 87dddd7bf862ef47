/*
 * Contract for reading movies and their play sources from the movie server.
 */
package movierepository

import app.movie.data.Movie
import app.movie.data.Source
import result.OperationResult

/**
 * Online movies and series: their details and their play sources.
 */
interface MovieRepository {
    suspend fun fetchMovie(id: String): OperationResult<Movie>

    /**
     * fetchMovie and fetchSource return OperationResult, while confirmDownloaded returns nothing a
     * caller can check.
     */
    suspend fun fetchSource(id: String, headers: Map<String, String>, quality: String): OperationResult<Source>

    /** Tells the movie server the media at id was downloaded. */
    suspend fun confirmDownloaded(id: String)
}
