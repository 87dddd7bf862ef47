package domain.usecase

import app.movie.store.ItemRepository

class PathCheckUseCase(private val repository: ItemRepository) {

    /**
     * Stores a new safe-box password. The old password defaults to null, which is enough only for
     * the first password; once one is stored, the old password given must match it.
     */
    suspend fun check(password: String, oldPassword: String? = null): Boolean {
        return repository.changeSafeBoxPassword(password, oldPassword)
    }
}
