package viewmodel.factory;

import kotlinx.coroutines.CoroutineDispatcher;

import nn.d_2;

/**
 * Supplies a MovieDetailsViewModel built from a single dispatcher provider, creating a new
 * instance on every get().
 */
public final class ViewModelFactory implements d_2<MovieDetailsViewModel> {
    public final oo.a_2<CoroutineDispatcher> dispatcherProvider;

    public ViewModelFactory(oo.a_2<CoroutineDispatcher> dispatcherProvider) {
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public MovieDetailsViewModel get() {
        return newInstance(dispatcherProvider.get());
    }

    public static ViewModelFactory create(oo.a_2<CoroutineDispatcher> dispatcherProvider) {
        return new ViewModelFactory(dispatcherProvider);
    }

    public static MovieDetailsViewModel newInstance(CoroutineDispatcher dispatcherProvider) {
        return new MovieDetailsViewModel(dispatcherProvider);
    }
}
