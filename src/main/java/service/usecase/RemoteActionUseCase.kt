/*
 * Inserts one stream into the playlist repository as a single suspend call.
 */
package service.usecase

import app.data.playlist.PlaylistRepository
import app.stream.Stream

class RemoteActionUseCase(private val repository: PlaylistRepository) {
    suspend fun sendActions(stream: Stream)
    {
        repository.insertItem(stream)
    }
}
