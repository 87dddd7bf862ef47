package app.torrent.usecase

import app.torrent.TorrentInfo

class TorrentFileUseCase(
    private val repository: TorrentRepository
) {
    /**
     * Thin wrapper; all path resolution happens in the repository.
     */
    suspend fun resolveTorrentPath(torrentInfo: TorrentInfo) =
        repository.resolveTorrentPath(torrentInfo)
}
