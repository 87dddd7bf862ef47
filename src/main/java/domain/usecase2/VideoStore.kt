package domain.usecase2

import app.movie.store.ItemRepository

@JvmSuppressWildcards
class VideoStore
    (private val repository: ItemRepository) {
    // Both filters default to null and are forwarded as given.
    fun search(query: String? = null, page: Int? = null) = repository.observeByPage(query, page)
}
