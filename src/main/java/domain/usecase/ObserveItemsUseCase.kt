package domain.usecase

import app.media3.FileItem
import app.movie.store.ItemRepository
import kotlinx.coroutines.flow.Flow

class ObserveItemsUseCase(private val repository: ItemRepository) {

    /**
     * Returns the repository's safe-box stream as is, without mapping or threading changes.
     */
    fun observe(): Flow<List<FileItem>> {
        return repository.fetchSafeBoxVideosFlow()
    }
}
