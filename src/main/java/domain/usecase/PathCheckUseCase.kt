package domain.usecase

import app.movie.store.ItemRepository

class PathCheckUseCase(private val repository: ItemRepository) {

    /**
     * Extra defaults to null and is passed straight to the repository.
     */
    suspend fun check(path: String, extra: String? = null): Boolean {
        return repository.isPresent(path, extra)
    }
}
