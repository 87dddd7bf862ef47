/*
 * Supplies StreamViewModel instances. Six providers are stored at construction: repository
 * provider, history repository, settings storage, interstitial ads, analytics and a coroutine
 * dispatcher. Each get resolves all of them and passes the values through newInstance. No instance
 * is cached, so every get yields a new view model.
 */
package di.stream.viewmodel;

import service.usecase.HistoryRepository;
import service.usecase.RepositoryProvider;

import ads.InterstitialAds;

import com.gallavo.torrentplayer.dashboard.stream.viewmodel.StreamViewModel;

import app.core.Analytics;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.torrent.usecase.SettingsRepository;

/**
 * The six fields are final and set once by the constructor; none is resolved until get, so
 * building the factory touches no dependency.
 */
public final class StreamViewModelFactory implements Factory<StreamViewModel> {
  public final Provider<RepositoryProvider> controllerProvider;

  public final Provider<HistoryRepository> repositoryProvider;

  public final Provider<SettingsRepository> storageProvider;

  public final Provider<InterstitialAds> configProvider;

  public final Provider<Analytics> actionsProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Providers are stored as given with no null check; a null provider fails only when get calls
   * it.
   */
  public StreamViewModelFactory(Provider<RepositoryProvider> controllerProvider,
      Provider<HistoryRepository> repositoryProvider,
      Provider<SettingsRepository> storageProvider, Provider<InterstitialAds> configProvider,
      Provider<Analytics> actionsProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.controllerProvider = controllerProvider;
    this.repositoryProvider = repositoryProvider;
    this.storageProvider = storageProvider;
    this.configProvider = configProvider;
    this.actionsProvider = actionsProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Static shortcut that creates the factory with the same six providers, in the same order as the
   * constructor.
   */
  public static StreamViewModelFactory create(Provider<RepositoryProvider> controllerProvider,
      Provider<HistoryRepository> repositoryProvider,
      Provider<SettingsRepository> storageProvider, Provider<InterstitialAds> configProvider,
      Provider<Analytics> actionsProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new StreamViewModelFactory(controllerProvider, repositoryProvider, storageProvider, configProvider, actionsProvider, dispatcherProvider);
  }

  /**
   * Builds the view model from resolved values in constructor order; get delegates here, so direct
   * callers and the injection graph construct it the same way.
   */
  public static StreamViewModel newInstance(RepositoryProvider controller,
      HistoryRepository repository, SettingsRepository storage, InterstitialAds config,
      Analytics actions, CoroutineDispatcher dispatcher) {
    return new StreamViewModel(controller, repository, storage, config, actions, dispatcher);
  }

  @Override
  public StreamViewModel get() {
    // Each provider is called once per get, in field order; whether repeated calls return shared
    // instances depends on each provider.
    return newInstance(controllerProvider.get(), repositoryProvider.get(), storageProvider.get(), configProvider.get(), actionsProvider.get(), dispatcherProvider.get());
  }
}
