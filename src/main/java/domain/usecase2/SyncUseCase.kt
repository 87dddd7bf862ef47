package domain.usecase2

import app.media3.FileItem
import app.movie.store.ItemRepository

@JvmSuppressWildcards
class SyncUseCase(private val repository: ItemRepository) {
    /**
     * A null list is passed to replaceAll unchanged.
     */
    suspend fun sync(videos: List<FileItem>? = null) {
        repository.replaceAll(videos)
    }
}
