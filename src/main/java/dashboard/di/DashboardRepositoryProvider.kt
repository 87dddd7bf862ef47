/*
 * Builds the ItemRepository from a DashboardCache and a FileVideoSource, and each call creates a
 * new DashboardRepositoryImpl.
 */
package dashboard.di

import app.media2.FileVideoSource
import app.movie.store.ItemRepository
import com.gallavo.torrentplayer.dashboard.data.repository.DashboardRepositoryImpl
import dashboard.cache.DashboardCache

abstract class DashboardRepositoryProvider {
    companion object {
        fun createRepository(
            dao: DashboardCache,
            apiService: FileVideoSource
        ): ItemRepository {
            return DashboardRepositoryImpl(dao, apiService)
        }
    }
}
