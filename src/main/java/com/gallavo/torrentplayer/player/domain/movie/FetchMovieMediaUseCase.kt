/*
 * Fills a stored media entry with playable sources: the entry is found by id, then its url,
 * headersApi and id go to the movie repository.
 */
package com.gallavo.torrentplayer.player.domain.movie

import app.media.Media
import app.movie.data.orderSources
import com.gallavo.torrentplayer.shared.ErrorCode
import movierepository.MovieRepository
import app.data.subtitle.SubtitleRepository
import result.OperationResult

class FetchMovieMediaUseCase(
    private val mediaLookup: SubtitleRepository,
    private val remoteSource: MovieRepository
) {

    suspend fun fetchMedia(mediaId: String): OperationResult<Media> {
        // An unknown id fails with DATA_NOT_FOUND before any remote fetch.
        val media = mediaLookup.findSubtitle(mediaId) ?: return OperationResult.Error(ErrorCode.DATA_NOT_FOUND)
        return when (val fetchResult = remoteSource.fetchSource(media.url, media.headersApi, media.id)) {
            is OperationResult.Error -> OperationResult.Error(fetchResult.errorCode)
            is OperationResult.Success -> {
                // The looked-up object is changed in place and returned, with qualities set to the
                // sources reordered by orderSources(true).
                media.sources = fetchResult.data
                media.qualities = fetchResult.data.orderSources(true)
                OperationResult.Success(media)
            }
        }
    }
}
