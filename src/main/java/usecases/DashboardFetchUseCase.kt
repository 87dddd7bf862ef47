/*
 * Implements Pinner by passing the whole item list to ItemRepository.savePinnedFolders in one
 * suspending call.
 */
package usecases

import app.media3.FileItem
import app.movie.store.ItemRepository
import pin.Pinner

/**
 * The dashboard's pin action: the selected folders are added to the pinned folders.
 */
class DashboardFetchUseCase(private val repository: ItemRepository) : Pinner {

    override suspend fun pinItems(items: List<FileItem>) {
        repository.savePinnedFolders(items)
    }
}
