/*
 * Forwards the search parameters to the repository and returns its result.
 */
package app.torrent.usecase

class TorrentSearchUseCase(private val repository: TorrentRepository) {
    suspend fun searchTorrents(params: SearchTorrentParam) = repository.searchTorrent(params)
}
