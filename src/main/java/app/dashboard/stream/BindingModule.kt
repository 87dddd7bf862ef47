/*
 * @Binds makes a request for ViewModelProvider.Factory resolve to the ViewModelFactory itself,
 * with no separate instance built.
 */
package app.dashboard.stream

import androidx.lifecycle.ViewModelProvider
import app.core.ViewModelFactory
import dagger.Binds
import dagger.Module

/**
 * Hands the screen's ViewModelFactory out as the ViewModelProvider.Factory the fragment injects.
 */
@Module
abstract class BindingModule {

    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory
}
