/*
 * Binds PathCheckUseCase for Dagger, built over the graph's ItemRepository; with no scope
 * annotation, each injection gets a fresh use case.
 */
package app.safebox

import app.movie.store.ItemRepository
import dagger.Module
import dagger.Provides
import domain.usecase.PathCheckUseCase

/**
 * The create-password dialog's use case: it stores the safe-box password in the dashboard
 * repository.
 */
@Module
object SafeBoxCreatePasswordModule {

    @JvmStatic
    @Provides
    fun providePathCheckUseCase(repository: ItemRepository) = PathCheckUseCase(repository)
}
