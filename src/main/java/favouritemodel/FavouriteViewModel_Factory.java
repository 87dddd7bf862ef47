/*
 * Builds FavouriteViewModel for the injection graph from six providers: the file and history
 * repositories, the settings repository, the interstitial ads, the Application and a coroutine
 * dispatcher. create and the constructor only store the providers. get resolves all six and passes
 * them to newInstance, which calls the view-model constructor. Whether two gets share a dependency
 * depends only on what each provider returns.
 */
package favouritemodel;

import android.app.Application;

import ads.InterstitialAds;

import app.torrent.usecase.SettingsRepository;

import com.gallavo.torrentplayer.dashboard.mybox.favourite.viewmodel.FavouriteViewModel;

import domain.usecase2.HistoryRepository;

import files.FileRepository;

import injection.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds a new FavouriteViewModel on every get(), resolving each dependency again.
 */
public final class FavouriteViewModel_Factory implements Factory<FavouriteViewModel> {
  public final Provider<FileRepository> repositoryProvider;

  public final Provider<HistoryRepository> historyRepositoryProvider;

  /**
   * Note the pairing used below: preferencesProvider supplies the SettingsRepository and
   * settingsProvider supplies the InterstitialAds.
   */
  public final Provider<SettingsRepository> preferencesProvider;

  public final Provider<InterstitialAds> settingsProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public FavouriteViewModel_Factory(Provider<FileRepository> repositoryProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<SettingsRepository> preferencesProvider, Provider<InterstitialAds> settingsProvider,
      Provider<Application> applicationProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.settingsProvider = settingsProvider;
    this.applicationProvider = applicationProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FavouriteViewModel get() {
    // The six values are read in constructor order, with one get per provider per call; nothing is
    // held between calls.
    return newInstance(repositoryProvider.get(), historyRepositoryProvider.get(),
        preferencesProvider.get(), settingsProvider.get(), applicationProvider.get(),
        dispatcherProvider.get());
  }

  public static FavouriteViewModel_Factory create(Provider<FileRepository> repositoryProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<SettingsRepository> preferencesProvider, Provider<InterstitialAds> settingsProvider,
      Provider<Application> applicationProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new FavouriteViewModel_Factory(repositoryProvider, historyRepositoryProvider,
        preferencesProvider, settingsProvider, applicationProvider, dispatcherProvider);
  }

  /**
   * Takes ready values, so a caller that already holds the dependencies can skip the providers.
   */
  public static FavouriteViewModel newInstance(FileRepository repository,
      HistoryRepository historyRepository, SettingsRepository preferences,
      InterstitialAds settings, Application application, CoroutineDispatcher dispatcher) {
    return new FavouriteViewModel(repository, historyRepository, preferences, settings,
        application, dispatcher);
  }
}
