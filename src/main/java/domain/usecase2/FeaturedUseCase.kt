package domain.usecase2

import app.movie.store.ItemRepository

@JvmSuppressWildcards
class FeaturedUseCase(private val repository: ItemRepository) {
    /**
     * Featured items are the repository's history stream.
     */
    fun getFeatured() = repository.observeHistory()
}
