/*
 * Wires the video screen: from an AppComponent and a PreferenceStore it builds one
 * ViewModelProvider.Factory that can create VideoViewModel, then injects it and the app's IO
 * dispatcher into a VideoFragment. The provider chain runs from Moshi and SharedPreferences
 * through the dashboard cache, the file video source and the item repository, which three use case
 * providers then share. DoubleCheck keeps one instance per component for the preferences, cache,
 * video source, repository and factory. The other providers are not wrapped; they either read
 * AppComponent on each get() or come from the create methods of their factories.
 */
package feature.video.di;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ads.InterstitialAds;
import dashboard.cache.DashboardCache;
import dashboard.cache.DashboardCacheImpl_Factory;
import common.Analytics;
import app.core.ViewModelFactoryProvider;
import app.core.ViewModelFactory;
import app.component.AppComponent;
import app.di.providers.PreferenceStore;
import app.di.providers.PreferencesProvider;
import repository.DashboardRepository_Factory;
import app.movie.store.ItemRepository;
import app.provider.SearchUseCase;
import app.provider.ControllerFactory;
import app.torrent.usecase.SettingsRepository;
import domain.usecase2.HistoryRepository;
import domain.HistoryRepository_Factory;
import domain.usecase2.FileItemRepository;
import domain.FileItemRepository_Factory;
import app.video.injection.VideoFragmentInjector;
import app.video.viewmodel.VideoViewModelFactory;
import app.media2.FileVideoSource;
import app.media2.VideoLibrary;
import app.media2.TorrentFileRepositoryImpl;
import media.TorrentFileRepositoryImpl_Factory;

import com.squareup.moshi.Moshi;
import com.gallavo.torrentplayer.dashboard.data.repository.source.cache.DashboardCacheImpl;
import com.gallavo.torrentplayer.dashboard.video.VideoFragment;
import com.gallavo.torrentplayer.dashboard.video.viewmodel.VideoViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import injection.VideoInjector;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoComponent implements VideoInjector {
  // Kept for injectVideoFragment, which reads the IO dispatcher from it directly.
  public final AppComponent appComponent;

  public Provider<Application> applicationProvider;

  public Provider<CoroutineDispatcher> dispatcherProvider;

  public Provider<SettingsRepository> settingsRepositoryProvider;

  public Provider<Moshi> moshiProvider;

  public Provider<DashboardCache> dashboardCacheProvider;

  public Provider<DashboardCacheImpl> dashboardCacheImplProvider;

  public Provider<SharedPreferences> preferencesProvider;

  public Provider<VideoLibrary> videoLibraryProvider;

  public Provider<TorrentFileRepositoryImpl> videoSourceFactoryProvider;

  public Provider<FileVideoSource> fileVideoSourceProvider;

  public Provider<ItemRepository> itemRepositoryProvider;

  public Provider<FileItemRepository> videoListUseCaseProvider;

  public Provider<HistoryRepository> historyRepositoryProvider;

  public Provider<SearchUseCase> searchUseCaseProvider;

  public Provider<VideoViewModel> videoViewModelProvider;

  public Provider<InterstitialAds> interstitialAdsProvider;

  public Provider<Analytics> analyticsProvider;

  public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProvidersMap;

  public Provider<ViewModelFactory> viewModelFactoryProvider;

  public Provider<ViewModelProvider.Factory> factoryProvider;

  public VideoComponent(PreferenceStore preferenceStoreParam, AppComponent appComponent,
      VideoFragment videoFragmentParam) {
    this.appComponent = appComponent;
    initialize(preferenceStoreParam, appComponent, videoFragmentParam);
  }

  public static VideoInjector.Builder builder() {
    return new VideoComponentFactory();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final PreferenceStore preferenceStoreParam,
      final AppComponent appComponent, final VideoFragment videoFragmentParam) {
    // Each create call and constructor below captures the provider fields as they are at that
    // moment, so these lines must stay in dependency order or a null would be captured.
    this.moshiProvider = new VideoMoshiProvider(appComponent);
    this.preferencesProvider = DoubleCheck.provider(PreferencesProvider.create(preferenceStoreParam));
    this.dashboardCacheImplProvider = DashboardCacheImpl_Factory.create(moshiProvider, preferencesProvider);
    // The raw cast exposes the DashboardCacheImpl provider as Provider<DashboardCache>, and
    // DoubleCheck gives one cache per component.
    this.dashboardCacheProvider = DoubleCheck.provider((Provider) dashboardCacheImplProvider);
    this.videoLibraryProvider = new VideoStatusProvider(appComponent);
    this.videoSourceFactoryProvider = TorrentFileRepositoryImpl_Factory.create(videoLibraryProvider);
    this.fileVideoSourceProvider = DoubleCheck.provider((Provider) videoSourceFactoryProvider);
    // Cached, so the three use case providers built from it below share one repository.
    this.itemRepositoryProvider = DoubleCheck.provider(DashboardRepository_Factory.create(dashboardCacheProvider, fileVideoSourceProvider));
    // The FileItemRepository, HistoryRepository and SearchUseCase providers are not wrapped in
    // DoubleCheck. Any sharing among them rests on the single item repository.
    this.videoListUseCaseProvider = FileItemRepository_Factory.create(itemRepositoryProvider);
    this.settingsRepositoryProvider = new VideoConnectivityProvider(appComponent);
    this.historyRepositoryProvider = HistoryRepository_Factory.create(itemRepositoryProvider);
    this.searchUseCaseProvider = ControllerFactory.create(itemRepositoryProvider);
    this.interstitialAdsProvider = new VideoCallbackProvider(appComponent);
    this.analyticsProvider = new VideoCacheProvider(appComponent);
    this.applicationProvider = new VideoApplicationProvider(appComponent);
    this.dispatcherProvider = new VideoDispatcherProvider(appComponent);
    // Receives eight providers rather than values, passed in the order create declares its
    // parameters. analyticsProvider and interstitialAdsProvider are separate providers reading
    // different AppComponent getters.
    this.videoViewModelProvider = VideoViewModelFactory.create(videoListUseCaseProvider, settingsRepositoryProvider, historyRepositoryProvider, searchUseCaseProvider, interstitialAdsProvider, analyticsProvider, applicationProvider, dispatcherProvider);
    // The raw cast fits Provider<VideoViewModel> into the map's Provider<ViewModel> slot; the map
    // holds this single entry.
    this.viewModelProvidersMap = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put(VideoViewModel.class, (Provider) videoViewModelProvider).build();
    this.viewModelFactoryProvider = ViewModelFactoryProvider.create(viewModelProvidersMap);
    // Built on the first injection and reused afterwards for every fragment this component
    // injects.
    this.factoryProvider = DoubleCheck.provider((Provider) viewModelFactoryProvider);
  }

  @Override
  public void inject(VideoFragment videoFragment) {
    injectVideoFragment(videoFragment);
  }

  public final VideoFragment injectVideoFragment(VideoFragment instance) {
    VideoFragmentInjector.injectViewModelFactory(instance, factoryProvider.get());
    // Read from appComponent at each injection rather than through dispatcherProvider. A null
    // throws instead of being set on the fragment.
    VideoFragmentInjector.injectDispatcher(instance, Preconditions.checkNotNullFromComponent(appComponent.getIoDispatcher()));
    return instance;
  }

  public static final class VideoComponentFactory implements VideoInjector.Builder {
    @Override
    public VideoInjector build(AppComponent appComponent, PreferenceStore preferenceStore,
        VideoFragment fragment) {
      // A null argument throws here. The constructor then receives the preference store ahead of
      // the app component.
      Preconditions.checkNotNull(appComponent);
      Preconditions.checkNotNull(preferenceStore);
      Preconditions.checkNotNull(fragment);
      return new VideoComponent(preferenceStore, appComponent, fragment);
    }
  }

  // This and the following six providers hold only the AppComponent and call one of its getters on
  // each get(). They cache nothing themselves, and a null result throws.
  public static class VideoApplicationProvider implements Provider<Application> {
    public final AppComponent appComponent;

    public VideoApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getContext());
    }
  }

  public static class VideoDispatcherProvider implements Provider<CoroutineDispatcher> {
    public final AppComponent appComponent;

    public VideoDispatcherProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CoroutineDispatcher get() {
      // The view model runs its work on the app component's IO dispatcher.
      return Preconditions.checkNotNullFromComponent(appComponent.getIoDispatcher());
    }
  }

  public static class VideoConnectivityProvider implements Provider<SettingsRepository> {
    public final AppComponent appComponent;

    public VideoConnectivityProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SettingsRepository get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getCache());
    }
  }

  // Source of the VideoLibrary that TorrentFileRepositoryImpl_Factory takes; the value is
  // appComponent.getClock().
  public static class VideoStatusProvider implements Provider<VideoLibrary> {
    public final AppComponent appComponent;

    public VideoStatusProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VideoLibrary get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getClock());
    }
  }

  public static class VideoMoshiProvider implements Provider<Moshi> {
    public final AppComponent appComponent;

    public VideoMoshiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Moshi get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getMoshi());
    }
  }

  public static class VideoCallbackProvider implements Provider<InterstitialAds> {
    public final AppComponent appComponent;

    public VideoCallbackProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public InterstitialAds get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAnalytics());
    }
  }

  // Supplies the view model's Analytics from appComponent.dispatcherProvider(), checked for null
  // on each call.
  public static class VideoCacheProvider implements Provider<Analytics> {
    public final AppComponent appComponent;

    public VideoCacheProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Analytics get() {
      return Preconditions.checkNotNullFromComponent(appComponent.dispatcherProvider());
    }
  }
}
