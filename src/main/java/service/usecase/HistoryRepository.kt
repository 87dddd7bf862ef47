/*
 * Replaces the whole playlist with the given streams; the default null goes straight to the
 * repository.
 */
package service.usecase

import app.data.playlist.PlaylistRepository
import app.stream.Stream

class HistoryRepository(private val repository: PlaylistRepository) {
    suspend fun runBatch(magnets: List<Stream>? = null) {
        repository.replaceAll(magnets)
    }
}
