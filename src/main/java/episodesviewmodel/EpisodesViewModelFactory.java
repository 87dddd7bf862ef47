/*
 * Supplies EpisodesViewModel instances to the injection graph. The constructor or create keeps the
 * dispatcher provider, and each get asks that provider for a dispatcher and builds a separate view
 * model with it.
 */
package episodesviewmodel;

import episodes.EpisodesViewModel;

import injection.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds a new EpisodesViewModel on each get.
 */
public final class EpisodesViewModelFactory implements Factory<EpisodesViewModel> {
  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public EpisodesViewModelFactory(Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static EpisodesViewModelFactory create(Provider<CoroutineDispatcher> dispatcherProvider) {
    return new EpisodesViewModelFactory(dispatcherProvider);
  }

  @Override
  public EpisodesViewModel get() {
    return new EpisodesViewModel(dispatcherProvider.get());
  }
}
