package app.provider

import app.movie.store.ItemRepository
import kotlinx.coroutines.flow.Flow

class SearchUseCase(private val repository: ItemRepository) {

    /**
     * The result is the repository's duration flow for the path, unchanged; it emits an empty
     * string when no duration can be read.
     */
    suspend fun observeDuration(path: String): Flow<String?> = repository.fetchDurationFlow(path)
}
