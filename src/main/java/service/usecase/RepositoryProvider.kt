/*
 * Exposes the playlist repository's item lists as a Flow for callers to collect.
 */
package service.usecase

import app.data.playlist.PlaylistRepository
import app.stream.Stream
import kotlinx.coroutines.flow.Flow

class RepositoryProvider(private val repository: PlaylistRepository) {
    fun observeTorrents(): Flow<List<Stream>> = repository.getItems()
}
