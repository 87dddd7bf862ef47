/*
 * Builds StateViewModel instances for injection. get() asks both providers for a value on every
 * call and passes the values to newInstance, which is the only place the constructor is called.
 * create is a static shortcut for the constructor. newInstance serves callers that already hold a
 * use case and a dispatcher and have no providers.
 */
package viewmodel;

import domain.usecase.CacheStatusUseCase;

import injection.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import ui.state.StateViewModel;

/**
 * Builds a new StateViewModel on every get(), resolving both dependencies again each time.
 */
public final class StateViewModelFactory implements Factory<StateViewModel> {
  public final Provider<CacheStatusUseCase> cacheStatusProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public StateViewModelFactory(Provider<CacheStatusUseCase> cacheStatusProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.cacheStatusProvider = cacheStatusProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public StateViewModel get() {
    // The providers are read in constructor order: the use case first, then the dispatcher.
    return newInstance(cacheStatusProvider.get(), dispatcherProvider.get());
  }

  public static StateViewModelFactory create(Provider<CacheStatusUseCase> cacheStatusProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new StateViewModelFactory(cacheStatusProvider, dispatcherProvider);
  }

  public static StateViewModel newInstance(CacheStatusUseCase cacheStatus,
      CoroutineDispatcher dispatcher) {
    return new StateViewModel(cacheStatus, dispatcher);
  }
}
