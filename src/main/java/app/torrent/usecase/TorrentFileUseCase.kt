package app.torrent.usecase

import app.torrent.TorrentInfo

class TorrentFileUseCase(
    private val repository: TorrentRepository
) {
    /**
     * Thin wrapper; the repository fetches the torrent's magnet link.
     */
    suspend fun resolveTorrentPath(torrentInfo: TorrentInfo) =
        repository.fetchTorrentMagnet(torrentInfo)
}
