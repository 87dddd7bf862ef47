/*
 * Reports a cache check by asking the repository whether a safe-box password is stored.
 */
package domain.usecase

import app.movie.store.ItemRepository

class CacheStatusUseCase(private val repository: ItemRepository) {

    fun isCached(): Boolean {
        return repository.hasSafeBoxPassword()
    }
}
