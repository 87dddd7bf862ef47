/*
 * Lets the graph build VideoViewModel on demand from eight providers. The constructor and create()
 * only store them, and get() asks each for a value and passes the eight to VideoViewModel in one
 * fixed order. Unlike the other factories in this code, it implements dagger.internal.Factory and
 * has no newInstance(), so nothing here builds the view model from values already resolved.
 */
package app.video.viewmodel;

import android.app.Application;

import ads.InterstitialAds;
import app.provider.SearchUseCase;
import app.torrent.usecase.SettingsRepository;
import com.gallavo.torrentplayer.dashboard.video.viewmodel.VideoViewModel;
import common.Analytics;
import dagger.internal.Factory;
import domain.usecase2.FileItemRepository;
import domain.usecase2.HistoryRepository;
import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

/**
 * Builds a new VideoViewModel on every get(), from what each provider returns at that moment.
 */
public final class VideoViewModelFactory implements Factory<VideoViewModel> {
  private final Provider<FileItemRepository> videoRepositoryProvider;
  private final Provider<SettingsRepository> settingsProvider;
  private final Provider<HistoryRepository> historyRepositoryProvider;
  private final Provider<SearchUseCase> fileRepositoryProvider;
  private final Provider<InterstitialAds> adManagerProvider;
  private final Provider<Analytics> analyticsProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * The parameters are stored as given; no provider is called until get().
   */
  public VideoViewModelFactory(Provider<FileItemRepository> videoRepositoryProvider,
      Provider<SettingsRepository> settingsProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<SearchUseCase> fileRepositoryProvider, Provider<InterstitialAds> adManagerProvider,
      Provider<Analytics> analyticsProvider, Provider<Application> applicationProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.videoRepositoryProvider = videoRepositoryProvider;
    this.settingsProvider = settingsProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.adManagerProvider = adManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.applicationProvider = applicationProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public VideoViewModel get() {
    // Each get() calls every provider once, left to right, so whether two view models share a
    // repository or the Application depends on each provider's own scope. The argument order must
    // match VideoViewModel's constructor.
    return new VideoViewModel(videoRepositoryProvider.get(), settingsProvider.get(),
        historyRepositoryProvider.get(), fileRepositoryProvider.get(), adManagerProvider.get(),
        analyticsProvider.get(), applicationProvider.get(), dispatcherProvider.get());
  }

  /**
   * Static twin of the constructor; each call returns a new factory that shares nothing with
   * earlier ones.
   */
  public static VideoViewModelFactory create(Provider<FileItemRepository> videoRepositoryProvider,
      Provider<SettingsRepository> settingsProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<SearchUseCase> fileRepositoryProvider, Provider<InterstitialAds> adManagerProvider,
      Provider<Analytics> analyticsProvider, Provider<Application> applicationProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new VideoViewModelFactory(videoRepositoryProvider, settingsProvider,
        historyRepositoryProvider, fileRepositoryProvider, adManagerProvider, analyticsProvider,
        applicationProvider, dispatcherProvider);
  }
}
