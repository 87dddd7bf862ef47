package domain.usecase

import app.movie.store.ItemRepository

class ExistsUseCase(private val repository: ItemRepository) {

    /**
     * Checks the safe-box password; suspends, so it must be called from a coroutine.
     */
    suspend fun exists(password: String): Boolean {
        return repository.checkSafeBoxPassword(password)
    }
}
