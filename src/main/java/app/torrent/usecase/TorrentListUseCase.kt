package app.torrent.usecase

class TorrentListUseCase(private val repository: TorrentRepository) {
    /**
     * Passes the query and the language through to the repository's subtitle search unchanged.
     */
    suspend fun fetchTorrentList(filterStr:String,provider:String) = repository.searchSubtitle(filterStr,provider)
}
