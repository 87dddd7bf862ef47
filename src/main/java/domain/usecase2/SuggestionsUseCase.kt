package domain.usecase2

import app.movie.store.ItemRepository

@JvmSuppressWildcards
class SuggestionsUseCase
    (private val repository: ItemRepository) {
    // Searches the device's videos by title.
    suspend fun search(query: String) = repository.searchVideosFlow(query)
}
