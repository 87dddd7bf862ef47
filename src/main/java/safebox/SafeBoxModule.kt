/*
 * Each @Provides method wraps the given repository in a new use case. @JvmStatic lets
 * DaggerSafeBoxComponent call them as plain static methods, once per provider get, with no module
 * instance.
 */
package safebox

import app.movie.store.ItemRepository
import dagger.Module
import dagger.Provides
import domain.usecase.CacheStatusUseCase
import domain.usecase.ExistsUseCase
import domain.usecase.ObserveItemsUseCase

/**
 * The safe-box page's use cases, all over the dashboard repository: its videos, the PIN check and
 * whether a password is set.
 */
@Module
object SafeBoxModule {

    @JvmStatic
    @Provides
    fun provideObserveItemsUseCase(repository: ItemRepository) = ObserveItemsUseCase(repository)

    @JvmStatic
    @Provides
    fun provideExistsUseCase(repository: ItemRepository) = ExistsUseCase(repository)

    @JvmStatic
    @Provides
    fun provideCacheStatusUseCase(repository: ItemRepository) = CacheStatusUseCase(repository)
}
