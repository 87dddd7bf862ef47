package com.gallavo.torrentplayer.player.domain.movie

import app.media.Media
import movies.orderSources
import remote.MediaSource
import app.data.subtitle.SubtitleRepository
import result.OperationResult

class FetchMovieMediaUseCase(
    private val mediaLookup: SubtitleRepository,
    private val remoteSource: MediaSource
) {

    suspend fun fetchMedia(mediaId: String): OperationResult<Media> {
        val media = mediaLookup.findSubtitle(mediaId)
        return when (val fetchResult = remoteSource.fetch(media.url, media.headersApi, media.id)) {
            is OperationResult.Error -> OperationResult.Error(fetchResult.value)
            is OperationResult.Success -> {
                media.source = fetchResult.value
                media.qualities = fetchResult.value.orderSources(true)
                OperationResult.Success(media)
            }
        }
    }
}
