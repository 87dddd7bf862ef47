package domain.usecase2

import app.media3.FileItem
import app.movie.store.ItemRepository

@JvmSuppressWildcards
class SyncUseCase(private val repository: ItemRepository) {
    /**
     * A null list clears the whole history; a list removes just those videos from it.
     */
    suspend fun clearHistory(videos: List<FileItem>? = null) {
        repository.deleteHistoryVideos(videos)
    }
}
