package com.gallavo.torrentplayer.player.domain.movie

import app.movie.data.Movie
import movies.toPlayables
import remote.MediaSource
import app.data.subtitle.SubtitleRepository
import result.OperationResult

class FetchMovieUseCase(
    private val movieMediaFetcher: MediaSource,
    private val mediaSaver: SubtitleRepository
) {

    suspend fun fetchMovie(mediaId: String): OperationResult<Movie> {
        val result = movieMediaFetcher.fetchMedia(mediaId)
        if (result is OperationResult.Success) {
            mediaSaver.saveSubtitles(result.value.toPlayables())
        }
        return result
    }
}
