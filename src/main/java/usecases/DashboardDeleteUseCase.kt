/*
 * Implements Unpinner by handing the whole item list to ItemRepository.unpinFolder in one
 * suspending call.
 */
package usecases

import app.media3.FileItem
import app.movie.store.ItemRepository
import pin.Unpinner

/**
 * The dashboard's unpin action: the selected folders are taken off the pinned folders.
 */
class DashboardDeleteUseCase(private val repository: ItemRepository) : Unpinner {

    override suspend fun unpinItems(items: List<FileItem>) {
        repository.unpinFolder(items)
    }
}
