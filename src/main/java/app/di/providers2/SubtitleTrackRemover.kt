package app.di.providers2

import app.media3.FileItem
import app.movie.store.ItemRepository

class SubtitleTrackRemover(
    private val repository: ItemRepository
) {

    /**
     * Passes the whole list unchanged to updateAll and suspends until it returns.
     */
    suspend fun remove(data: List<FileItem>) {
        repository.updateAll(data)
    }
}
