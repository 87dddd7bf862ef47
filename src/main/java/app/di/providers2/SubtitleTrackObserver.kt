package app.di.providers2

import app.media3.FileItem
import app.movie.store.ItemRepository
import kotlinx.coroutines.flow.Flow

class SubtitleTrackObserver(
    private val repository: ItemRepository
) {

    /**
     * Exposes the repository's pinned-folders flow directly, with no mapping or filtering.
     */
    fun observeRecent(): Flow<List<FileItem>> {
        return repository.fetchPinnedFlow()
    }
}
