/*
 * Builds MovieDetailsViewModel from a single CoroutineDispatcher provider: get() asks the provider
 * for a dispatcher on every call and passes it to newInstance, so each call yields a new view
 * model. create mirrors the constructor, and newInstance serves callers that already hold a
 * dispatcher.
 */
package viewmodel.factory;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ViewModelFactory implements Factory<MovieDetailsViewModel> {
    public final Provider<CoroutineDispatcher> dispatcherProvider;

    public ViewModelFactory(Provider<CoroutineDispatcher> dispatcherProvider) {
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public MovieDetailsViewModel get() {
        return newInstance(dispatcherProvider.get());
    }

    public static ViewModelFactory create(Provider<CoroutineDispatcher> dispatcherProvider) {
        return new ViewModelFactory(dispatcherProvider);
    }

    public static MovieDetailsViewModel newInstance(CoroutineDispatcher dispatcherProvider) {
        return new MovieDetailsViewModel(dispatcherProvider);
    }
}
