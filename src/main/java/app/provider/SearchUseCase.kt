package app.provider

import app.movie.store.ItemRepository
import kotlinx.coroutines.flow.Flow

class SearchUseCase(private val repository: ItemRepository) {

    /**
     * The result is the repository's title flow for the query, unchanged.
     */
    suspend fun search(query: String): Flow<String> = repository.fetchTitle(query)
}
