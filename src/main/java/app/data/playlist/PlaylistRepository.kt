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
     * A null list removes every stored item; a list removes its items from the store.
     */
    suspend fun replaceAll(streams: List<Stream>?)
}
