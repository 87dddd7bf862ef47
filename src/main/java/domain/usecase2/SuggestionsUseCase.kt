package domain.usecase2

import app.movie.store.ItemRepository

@JvmSuppressWildcards
class SuggestionsUseCase
    (private val repository: ItemRepository) {
    // Suggestions come from the remote search, not the local store.
    suspend fun fetchSuggestions(query: String) = repository.searchRemote(query)
}
