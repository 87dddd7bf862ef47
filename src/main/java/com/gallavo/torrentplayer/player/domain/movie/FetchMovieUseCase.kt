/*
 * Fetches a movie by id and, only on success, stores its playables through the subtitle repository
 * before returning the result unchanged; errors come back without saving.
 */
package com.gallavo.torrentplayer.player.domain.movie

import app.movie.data.Movie
import app.movie.data.toPlayables
import movierepository.MovieRepository
import app.data.subtitle.SubtitleRepository
import result.OperationResult

class FetchMovieUseCase(
    private val movieMediaFetcher: MovieRepository,
    private val mediaSaver: SubtitleRepository
) {

    suspend fun fetchMovie(mediaId: String): OperationResult<Movie> {
        val result = movieMediaFetcher.fetchMovie(mediaId)
        if (result is OperationResult.Success) {
            mediaSaver.saveSubtitles(result.data.toPlayables())
        }
        return result
    }
}
