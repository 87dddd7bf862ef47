/*
 * Lets the graph build SettingsViewModel on demand: get() draws one SettingsRepository and one
 * dispatcher from their providers and hands them to newInstance(). create() wraps two providers in
 * a new factory without calling them. newInstance() builds the view model from values already
 * resolved, for code that holds no providers.
 */
package app.settings.viewmodel;

import app.torrent.usecase.SettingsRepository;

import injection.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds a new SettingsViewModel on every get(), resolving both dependencies again each time.
 */
public final class SettingsViewModelFactory implements Factory<SettingsViewModel> {
  public final Provider<SettingsRepository> repositoryProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public SettingsViewModelFactory(Provider<SettingsRepository> repositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Repository first, dispatcher second, the order SettingsViewModel's constructor takes them.
    return newInstance(repositoryProvider.get(), dispatcherProvider.get());
  }

  public static SettingsViewModelFactory create(Provider<SettingsRepository> repositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new SettingsViewModelFactory(repositoryProvider, dispatcherProvider);
  }

  public static SettingsViewModel newInstance(SettingsRepository repository,
      CoroutineDispatcher dispatcher) {
    return new SettingsViewModel(repository, dispatcher);
  }
}
