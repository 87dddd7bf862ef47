package domain.usecase

import app.media3.FileItem
import app.movie.store.ItemRepository

class ReplaceItemsUseCase(private val repository: ItemRepository) {

    /**
     * Takes the items out of the safe box; see ItemStoreUseCase for moving them in.
     */
    suspend fun replace(items: List<FileItem>) {
        repository.removeFromSafeBox(items)
    }
}
