package domain.usecase

import app.media3.FileItem
import app.movie.store.ItemRepository

class ItemStoreUseCase(private val repository: ItemRepository) {

    /**
     * Moves the items to the safe box; no filtering or empty-list check happens here.
     */
    suspend fun store(items: List<FileItem>) {
        repository.saveSafeBoxVideos(items)
    }
}
