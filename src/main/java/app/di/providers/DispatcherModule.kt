package app.di.providers

import datascope.DataScopes
import dispatchers.AppDispatchers
import kotlinx.coroutines.CoroutineDispatcher
import scope.AppScope
import scopes.AppScopes

/**
 * A stateless class: each provider only forwards to the shared dispatcher and scope factories.
 */
class DispatcherModule {

    fun provideDefaultDispatcher(): CoroutineDispatcher = AppDispatchers.defaultDispatcher()

    fun provideIoDispatcher(): CoroutineDispatcher = AppDispatchers.ioDispatcher()

    fun provideMainDispatcher(): CoroutineDispatcher = AppDispatchers.mainDispatcher()

    fun provideAppScope(): AppScope = AppScopes.appScope()

    fun provideIoScope(): AppScope = AppScopes.ioScope()

    fun provideDataScope(): AppScope = DataScopes.dataScope()
}
