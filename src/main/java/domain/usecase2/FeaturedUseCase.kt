package domain.usecase2

import app.movie.store.ItemRepository

@JvmSuppressWildcards
class FeaturedUseCase(private val repository: ItemRepository) {
    /**
     * The repository's history stream, without safe-box videos.
     */
    fun getHistory() = repository.fetchHistoryVideosFlow()
}
