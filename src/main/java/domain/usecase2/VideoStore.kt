package domain.usecase2

import app.movie.store.ItemRepository

@JvmSuppressWildcards
class VideoStore
    (private val repository: ItemRepository) {
    // Every video under the folder, nested folders included; a null or blank path gives an empty
    // list.
    fun getVideos(path: String? = null, sortType: Int? = null) = repository.fetchAllVideosInFolder(path, sortType)
}
