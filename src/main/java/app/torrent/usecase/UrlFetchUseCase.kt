/*
 * Downloads the link through the repository, returning its OperationResult.
 */
package app.torrent.usecase

class UrlFetchUseCase(private val repository: TorrentRepository) {
    suspend fun fetchUrl(url: String) = repository.download(url)
}
