package app.di.providers2

import app.media3.FileItem
import app.movie.store.ItemRepository

class SubtitleTrackSaver(
    private val repository: ItemRepository
) {

    /**
     * Passes the whole list unchanged to markAll and suspends until it returns.
     */
    suspend fun save(data: List<FileItem>) {
        repository.markAll(data)
    }
}
