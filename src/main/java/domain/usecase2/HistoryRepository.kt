/*
 * Saves a FileItem to history by forwarding it to ItemRepository.saveHistoryVideo.
 */
package domain.usecase2

import app.media3.FileItem
import app.movie.store.ItemRepository

class HistoryRepository
    (private val repository: ItemRepository) {
    suspend fun saveHistory(video: FileItem) {
        repository.saveHistoryVideo(video)
    }
}
