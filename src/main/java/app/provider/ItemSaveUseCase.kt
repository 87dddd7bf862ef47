/*
 * Hands the whole given list to the repository's deleteFiles in one suspending call.
 */
package app.provider

import app.media3.FileItem
import app.movie.store.ItemRepository

class ItemSaveUseCase(val repository: ItemRepository) {

    suspend fun saveItems(files: List<FileItem>) {
        repository.deleteFiles(files)
    }
}
