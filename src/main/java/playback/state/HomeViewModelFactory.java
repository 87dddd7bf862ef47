/*
 * Dagger factory for HomeViewModel that stores ten providers and turns them into constructor
 * arguments on each get. It caches nothing itself, so every get yields a new view model, and any
 * provider that is not scoped yields fresh dependencies too. The constructor and create only store
 * the providers, so no dependency is fetched until the first get.
 */
package playback.state;

import android.app.Application;

import ads.InterstitialAds;
import app.di.providers2.SubtitleTrackObserver;
import app.provider.FilteredItemsUseCase;
import app.provider.SearchUseCase;
import app.torrent.usecase.SettingsRepository;
import com.gallavo.torrentplayer.dashboard.home.viewmodel.HomeViewModel;
import common.Analytics;
import dagger.internal.Factory;
import domain.usecase2.FileItemRepository;
import domain.usecase2.HistoryRepository;
import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

/**
 * Builds a new HomeViewModel on every get(), from what each provider returns at that moment.
 */
public final class HomeViewModelFactory implements Factory<HomeViewModel> {
  /**
   * Each provider fills the HomeViewModel parameter at its position in get. To add or reorder a
   * dependency, change the fields, the constructor, create and get together, in the same order.
   */
  private final Provider<FilteredItemsUseCase> localFileSourceProvider;
  private final Provider<SubtitleTrackObserver> recentVideoSourceProvider;
  private final Provider<HistoryRepository> historyRepositoryProvider;
  private final Provider<SettingsRepository> settingsStoreProvider;
  private final Provider<FileItemRepository> fileItemRepositoryProvider;
  private final Provider<SearchUseCase> durationRepositoryProvider;
  private final Provider<InterstitialAds> adControllerProvider;
  private final Provider<Analytics> analyticsProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public HomeViewModelFactory(Provider<FilteredItemsUseCase> localFileSourceProvider,
      Provider<SubtitleTrackObserver> recentVideoSourceProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<SettingsRepository> settingsStoreProvider,
      Provider<FileItemRepository> fileItemRepositoryProvider,
      Provider<SearchUseCase> durationRepositoryProvider,
      Provider<InterstitialAds> adControllerProvider, Provider<Analytics> analyticsProvider,
      Provider<Application> applicationProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // The providers are stored as given; a null provider fails only when get runs.
    this.localFileSourceProvider = localFileSourceProvider;
    this.recentVideoSourceProvider = recentVideoSourceProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.fileItemRepositoryProvider = fileItemRepositoryProvider;
    this.durationRepositoryProvider = durationRepositoryProvider;
    this.adControllerProvider = adControllerProvider;
    this.analyticsProvider = analyticsProvider;
    this.applicationProvider = applicationProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public HomeViewModel get() {
    // All ten providers are called in field order on each get, and their results go straight to
    // the constructor in that same order.
    return new HomeViewModel(localFileSourceProvider.get(), recentVideoSourceProvider.get(),
        historyRepositoryProvider.get(), settingsStoreProvider.get(),
        fileItemRepositoryProvider.get(), durationRepositoryProvider.get(),
        adControllerProvider.get(), analyticsProvider.get(), applicationProvider.get(),
        ioDispatcherProvider.get());
  }

  /**
   * Static twin of the constructor for component code to call; it adds no checks of its own.
   */
  public static HomeViewModelFactory create(Provider<FilteredItemsUseCase> localFileSourceProvider,
      Provider<SubtitleTrackObserver> recentVideoSourceProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<SettingsRepository> settingsStoreProvider,
      Provider<FileItemRepository> fileItemRepositoryProvider,
      Provider<SearchUseCase> durationRepositoryProvider,
      Provider<InterstitialAds> adControllerProvider, Provider<Analytics> analyticsProvider,
      Provider<Application> applicationProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new HomeViewModelFactory(localFileSourceProvider, recentVideoSourceProvider,
        historyRepositoryProvider, settingsStoreProvider, fileItemRepositoryProvider,
        durationRepositoryProvider, adControllerProvider, analyticsProvider, applicationProvider,
        ioDispatcherProvider);
  }
}
