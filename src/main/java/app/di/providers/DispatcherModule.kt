/*
 * Supplies the coroutine dispatchers, RxJava schedulers and app scopes used elsewhere; every
 * method just delegates on each call, so no state is held here.
 */
package app.di.providers

import datascope.DataScopes
import dispatchers.AppDispatchers
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import scope.AppScope
import scopes.AppScopes

class DispatcherModule {

    fun provideDefaultDispatcher(): CoroutineDispatcher = AppDispatchers.defaultDispatcher()

    fun provideIoDispatcher(): CoroutineDispatcher = AppDispatchers.ioDispatcher()

    fun provideMainDispatcher(): CoroutineDispatcher = AppDispatchers.mainDispatcher()

    fun provideIoScheduler(): Scheduler = Schedulers.io()

    /**
     * Rx work scheduled here runs through the coroutine Main dispatcher's executor, so both share
     * one thread.
     */
    fun provideMainScheduler(): Scheduler = Schedulers.from(Dispatchers.Main.asExecutor())

    fun provideComputationScheduler(): Scheduler = Schedulers.computation()

    fun provideAppScope(): AppScope = AppScopes.appScope()

    fun provideIoScope(): AppScope = AppScopes.ioScope()

    fun provideDataScope(): AppScope = DataScopes.dataScope()
}
