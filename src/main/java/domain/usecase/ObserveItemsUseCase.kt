package domain.usecase

import app.media3.FileItem
import app.movie.store.ItemRepository
import wr.b_2

class ObserveItemsUseCase(private val repository: ItemRepository) {

    /**
     * Returns the repository's stream as is, without mapping or threading changes.
     */
    fun observe(): b_2<List<FileItem>> {
        return repository.observeAll()
    }
}
