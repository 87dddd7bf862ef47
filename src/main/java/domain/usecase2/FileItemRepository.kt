package domain.usecase2

import app.movie.store.ItemRepository

@JvmSuppressWildcards
class FileItemRepository
    (private val repository: ItemRepository) {
    // All four parameters are optional and forwarded unchanged to fetchVideos: a null path lists
    // every video, a null start index or size the whole list.
    fun getFiles(
        path: String? = null,
        startIndex: Int? = null,
        size: Int? = null,
        sortType: Int? = null
    ) = repository.fetchVideos(path, startIndex, size, sortType)
}
