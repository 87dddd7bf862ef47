package app.torrent.usecase

class TorrentListUseCase(private val repository: TorrentRepository) {
    /**
     * Passes filter and provider through to the repository unchanged.
     */
    suspend fun fetchTorrentList(filterStr:String,provider:String) = repository.fetchTorrentList(filterStr,provider)
}
