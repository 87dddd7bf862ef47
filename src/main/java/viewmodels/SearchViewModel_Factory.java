/*
 * Dagger factory for SearchViewModel. It keeps nine providers, one per constructor argument. On
 * each get() it resolves all of them and passes the values through newInstance to the constructor.
 * The constructor and create take the providers in the same order, and newInstance repeats that
 * order for the values. The factory caches nothing, so whether get() hands out new dependency
 * objects or shared ones is up to each provider.
 */
package viewmodels;

import android.app.Application;

import ads.InterstitialAds;
import app.torrent.usecase.SettingsRepository;
import app.torrent.usecase.TorrentFileUseCase;
import app.torrent.usecase.TorrentSearchUseCase;
import com.gallavo.torrentplayer.dashboard.search.viewmodel.SearchViewModel;
import common.Analytics;
import domain.usecase2.HistoryRepository;
import domain.usecase2.SuggestionsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds a new SearchViewModel on every get(), from what each provider returns at that moment. The
 * parameters follow the order of the view model's constructor.
 */
public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  /**
   * The nine provider fields are set once in the constructor and only read in get().
   */
  public final Provider<SuggestionsUseCase> searchRepositoryProvider;

  public final Provider<SettingsRepository> appConfigProvider;

  public final Provider<TorrentSearchUseCase> torrentRepositoryProvider;

  public final Provider<TorrentFileUseCase> magnetRepositoryProvider;

  public final Provider<HistoryRepository> historyRepositoryProvider;

  public final Provider<InterstitialAds> engineProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Every parameter has a distinct type, so passing two of them in the wrong order does not
   * compile. A new SearchViewModel constructor argument has to be added here, to create, to
   * newInstance and to get(), in the same position each time.
   */
  public SearchViewModel_Factory(Provider<SuggestionsUseCase> searchRepositoryProvider,
      Provider<SettingsRepository> appConfigProvider,
      Provider<TorrentSearchUseCase> torrentRepositoryProvider,
      Provider<TorrentFileUseCase> magnetRepositoryProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<InterstitialAds> engineProvider, Provider<Analytics> analyticsProvider,
      Provider<Application> applicationProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.appConfigProvider = appConfigProvider;
    this.torrentRepositoryProvider = torrentRepositoryProvider;
    this.magnetRepositoryProvider = magnetRepositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.engineProvider = engineProvider;
    this.analyticsProvider = analyticsProvider;
    this.applicationProvider = applicationProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SearchViewModel get() {
    // All nine providers are called on every get(). If one of them throws, get() throws and no
    // view model is built.
    return newInstance(searchRepositoryProvider.get(), appConfigProvider.get(),
        torrentRepositoryProvider.get(), magnetRepositoryProvider.get(),
        historyRepositoryProvider.get(), engineProvider.get(), analyticsProvider.get(),
        applicationProvider.get(), dispatcherProvider.get());
  }

  public static SearchViewModel_Factory create(Provider<SuggestionsUseCase> searchRepositoryProvider,
      Provider<SettingsRepository> appConfigProvider,
      Provider<TorrentSearchUseCase> torrentRepositoryProvider,
      Provider<TorrentFileUseCase> magnetRepositoryProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<InterstitialAds> engineProvider, Provider<Analytics> analyticsProvider,
      Provider<Application> applicationProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new SearchViewModel_Factory(searchRepositoryProvider, appConfigProvider,
        torrentRepositoryProvider, magnetRepositoryProvider, historyRepositoryProvider,
        engineProvider, analyticsProvider, applicationProvider, dispatcherProvider);
  }

  /**
   * Static entry point for code that already holds all nine dependencies and needs no providers.
   */
  public static SearchViewModel newInstance(SuggestionsUseCase searchRepository,
      SettingsRepository appConfig, TorrentSearchUseCase torrentRepository,
      TorrentFileUseCase magnetRepository, HistoryRepository historyRepository,
      InterstitialAds engine, Analytics analytics, Application application,
      CoroutineDispatcher dispatcher) {
    return new SearchViewModel(searchRepository, appConfig, torrentRepository, magnetRepository,
        historyRepository, engine, analytics, application, dispatcher);
  }
}
