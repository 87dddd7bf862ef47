package app.data.playlist

import app.stream.Stream
import kotlinx.coroutines.flow.Flow

interface PlaylistRepository {

    /**
     * Emits the full list again each time it changes.
     */
    fun getItems(): Flow<List<Stream>>

    suspend fun insertItem(stream: Stream)

    /**
     * Replaces every stored item with the given list.
     */
    suspend fun replaceAll(streams: List<Stream>)
}
