/*
 * Passes the item and attribute to the repository's renameFile and returns its result as is.
 */
package app.provider

import app.media3.FileItem
import app.movie.store.ItemRepository
import result.OperationResult

class DetailUseCase(private val repository: ItemRepository) {

    suspend fun fetchDetails(id: FileItem, requiredAttr: String): OperationResult<FileItem> {
        return repository.renameFile(id, requiredAttr)
    }
}
