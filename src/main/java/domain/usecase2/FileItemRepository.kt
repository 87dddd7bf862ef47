package domain.usecase2

import app.movie.store.ItemRepository

@JvmSuppressWildcards
class FileItemRepository
    (private val repository: ItemRepository) {
    // All four parameters are optional and forwarded unchanged to observeByRange.
    fun filter(
        query: String? = null,
        page: Int? = null,
        spanCount: Int? = null,
        itemHeight: Int? = null
    ) = repository.observeByRange(query, page, spanCount, itemHeight)
}
