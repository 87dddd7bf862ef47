package domain.usecase

import app.movie.store.ItemRepository

class ExistsUseCase(private val repository: ItemRepository) {

    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend fun exists(key: String): Boolean {
        return repository.hasEntry(key)
    }
}
