package domain.usecase

import app.media3.FileItem
import app.movie.store.ItemRepository

class ReplaceItemsUseCase(private val repository: ItemRepository) {

    /**
     * Replaces rather than adds; see ItemStoreUseCase for the restoring path.
     */
    suspend fun replace(items: List<FileItem>) {
        repository.replaceAll(items)
    }
}
