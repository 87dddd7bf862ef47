/*
 * Forwards a clear request for one id to the CacheRepository.
 */
package domain.cache

import cache.CacheRepository

@JvmSuppressWildcards
class ClearCacheUseCase(private val repository: CacheRepository) {
    suspend fun clear(id: String) {
        repository.clear(id)
    }
}
