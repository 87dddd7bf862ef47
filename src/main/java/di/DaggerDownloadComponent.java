/*
 * Wires the Download page. initialize builds a chain of providers from the AppComponent and the
 * page's PreferenceStore, ending in a ViewModelProvider.Factory over a one-entry map for
 * DownloadViewModel. Item data goes from the shared preferences and the AppComponent's video
 * library, through the dashboard cache and the file source, into one item repository that both
 * VideoStore and HistoryRepository wrap. onValue then hands the factory and the IO dispatcher to
 * the fragment. The nested Factory builds one component per injection, and the providers live as
 * long as that component.
 */
package di;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ads.InterstitialAds;

import app.component.AppComponent;
import app.core.ViewModelFactoryProvider;
import app.di.providers.PreferenceStore;
import app.di.providers.PreferencesProvider;
import app.media2.FileVideoSource;
import app.media2.VideoLibrary;
import app.movie.store.ItemRepository;
import app.torrent.usecase.SettingsRepository;

import com.squareup.moshi.Moshi;
import com.gallavo.torrentplayer.dashboard.mybox.download.DownloadFragment;
import com.gallavo.torrentplayer.dashboard.mybox.download.viewmodel.DownloadViewModel;

import common.Analytics;

import dashboard.cache.DashboardCache;
import dashboard.cache.DashboardCacheImpl_Factory;

import domain.usecase2.HistoryRepository;
import domain.usecase2.VideoStore;

import injection.CachingProvider;
import injection.MapProvider;
import injection.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import media.TorrentFileRepositoryImpl_Factory;

import repository.DashboardRepository_Factory;

import torrent.DownloadRepository;
import torrent.TorrentEngine;

/**
 * Object graph of one DownloadFragment: the downloaded videos and the history over the dashboard
 * repository, the app's settings, ads, analytics and torrent engine, and the view-model factory
 * that builds DownloadViewModel (with its torrent members set).
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerDownloadComponent implements DownloadComponent {
  // Kept so onValue can read the IO dispatcher after initialize has finished.
  public final AppComponent appComponent;

  public Provider<Moshi> moshiProvider;

  public Provider<SharedPreferences> sharedPreferencesProvider;

  public Provider<DashboardCache> dashboardCacheProvider;

  public Provider<VideoLibrary> videoLibraryProvider;

  public Provider<FileVideoSource> fileVideoSourceProvider;

  public Provider<ItemRepository> itemRepositoryProvider;

  public Provider<VideoStore> videoStoreProvider;

  public Provider<HistoryRepository> historyRepositoryProvider;

  public Provider<DownloadViewModel> downloadViewModelProvider;

  public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;

  public Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private DaggerDownloadComponent(AppComponent appComponent, PreferenceStore preferenceStore) {
    this.appComponent = appComponent;
    initialize(appComponent, preferenceStore);
  }

  public static DownloadComponent.Factory factory() {
    return new Factory();
  }

  // Assignment order matters: each provider is built from fields assigned above it, and a field
  // read before its assignment would be captured as null. For example, dashboardCacheProvider
  // needs both moshiProvider and sharedPreferencesProvider.
  private void initialize(final AppComponent appComponent, final PreferenceStore preferenceStore) {
    this.moshiProvider = new MoshiProvider(appComponent);
    // The shared preferences come from the PreferenceStore given to the factory, not from the
    // AppComponent.
    this.sharedPreferencesProvider = CachingProvider.provider(PreferencesProvider.create(preferenceStore));
    this.dashboardCacheProvider = CachingProvider.provider((Provider) DashboardCacheImpl_Factory.create(moshiProvider, sharedPreferencesProvider));
    this.videoLibraryProvider = new VideoLibraryProvider(appComponent);
    this.fileVideoSourceProvider = CachingProvider.provider((Provider) TorrentFileRepositoryImpl_Factory.create(videoLibraryProvider));
    // The dashboard cache and the file source both feed one item repository, which the video store
    // and the history then share through this provider.
    this.itemRepositoryProvider = CachingProvider.provider(DashboardRepository_Factory.create(dashboardCacheProvider, fileVideoSourceProvider));
    // Not wrapped in CachingProvider: VideoStoreProvider and HistoryRepositoryProvider build a new
    // wrapper on each get().
    this.videoStoreProvider = new VideoStoreProvider(itemRepositoryProvider);
    this.historyRepositoryProvider = new HistoryRepositoryProvider(itemRepositoryProvider);
    this.downloadViewModelProvider = new DownloadViewModelProvider(appComponent, videoStoreProvider,
        historyRepositoryProvider);
    // The map has exactly one entry, DownloadViewModel.class mapped to its provider. It is the
    // only view model this component hands to the factory below.
    this.viewModelMapProvider = (Provider) MapProvider.<Class<? extends ViewModel>, ViewModel>builder(1)
        .putEntry(DownloadViewModel.class, (Provider) downloadViewModelProvider).build();
    this.viewModelFactoryProvider = CachingProvider.provider((Provider) ViewModelFactoryProvider.create(viewModelMapProvider));
  }

  @Override
  public void onValue(DownloadFragment fragment) {
    // Sets the factory and the IO dispatcher on the fragment; the dispatcher is read from the
    // AppComponent on every call.
    fragment.viewModelFactory = viewModelFactoryProvider.get();
    fragment.ioDispatcher = Preconditions.checkNotNullFromComponent(appComponent.getIoDispatcher());
  }

  private static final class Factory implements DownloadComponent.Factory {
    @Override
    public DownloadComponent create(AppComponent appComponent, PreferenceStore preferenceStore,
        DownloadFragment fragment) {
      // All three arguments are null-checked before the component is built; the fragment itself is
      // filled later, by onValue.
      Preconditions.checkNotNull(appComponent);
      Preconditions.checkNotNull(preferenceStore);
      Preconditions.checkNotNull(fragment);
      return new DaggerDownloadComponent(appComponent, preferenceStore);
    }
  }

  /**
   * Builds the view model, then sets its torrent members (the stored torrents and the engine),
   * which the Download page needs before it loads the downloading torrents.
   */
  private static final class DownloadViewModelProvider implements Provider<DownloadViewModel> {
    private final AppComponent appComponent;

    private final Provider<VideoStore> videoStoreProvider;

    private final Provider<HistoryRepository> historyRepositoryProvider;

    DownloadViewModelProvider(AppComponent appComponent, Provider<VideoStore> videoStoreProvider,
        Provider<HistoryRepository> historyRepositoryProvider) {
      this.appComponent = appComponent;
      this.videoStoreProvider = videoStoreProvider;
      this.historyRepositoryProvider = historyRepositoryProvider;
    }

    @Override
    public DownloadViewModel get() {
      // Every get() reads these five values from the AppComponent again, each through
      // checkNotNullFromComponent, and makes a new DownloadViewModel.
      SettingsRepository settings = Preconditions.checkNotNullFromComponent(appComponent.getCache());
      InterstitialAds ads = Preconditions.checkNotNullFromComponent(appComponent.getAnalytics());
      Analytics analytics = Preconditions.checkNotNullFromComponent(appComponent.dispatcherProvider());
      Application application = Preconditions.checkNotNullFromComponent(appComponent.getContext());
      CoroutineDispatcher dispatcher = Preconditions.checkNotNullFromComponent(appComponent.getIoDispatcher());
      // The video store and the history come from providers that build new wrappers each time,
      // over the shared item repository.
      DownloadViewModel instance = new DownloadViewModel(videoStoreProvider.get(),
          historyRepositoryProvider.get(), settings, ads, analytics, application, dispatcher);
      DownloadRepository downloadRepository = Preconditions.checkNotNullFromComponent(appComponent.settingRepository());
      TorrentEngine torrentEngine = Preconditions.checkNotNullFromComponent(appComponent.sharedPreferencesProvider());
      // These two members are set only after the constructor returns, so they are still unset
      // while it runs.
      instance.downloadRepository = downloadRepository;
      instance.torrentSession = torrentEngine;
      return instance;
    }
  }

  private static final class VideoStoreProvider implements Provider<VideoStore> {
    private final Provider<ItemRepository> repositoryProvider;

    VideoStoreProvider(Provider<ItemRepository> repositoryProvider) {
      this.repositoryProvider = repositoryProvider;
    }

    /**
     * Returns a new VideoStore on each call, over whatever the repository provider returns at that
     * moment.
     */
    @Override
    public VideoStore get() {
      return new VideoStore(repositoryProvider.get());
    }
  }

  private static final class HistoryRepositoryProvider implements Provider<HistoryRepository> {
    private final Provider<ItemRepository> repositoryProvider;

    HistoryRepositoryProvider(Provider<ItemRepository> repositoryProvider) {
      this.repositoryProvider = repositoryProvider;
    }

    @Override
    public HistoryRepository get() {
      // Like VideoStoreProvider, this builds a new HistoryRepository per call over the repository
      // provider's result.
      return new HistoryRepository(repositoryProvider.get());
    }
  }

  private static final class MoshiProvider implements Provider<Moshi> {
    private final AppComponent appComponent;

    MoshiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Moshi get() {
      // Asks the AppComponent on every call; this provider keeps no instance, so any caching is
      // the component's.
      return Preconditions.checkNotNullFromComponent(appComponent.getMoshi());
    }
  }

  private static final class VideoLibraryProvider implements Provider<VideoLibrary> {
    private final AppComponent appComponent;

    VideoLibraryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VideoLibrary get() {
      // Returns the AppComponent's getClock() result on every call, after
      // checkNotNullFromComponent; it does no caching of its own.
      return Preconditions.checkNotNullFromComponent(appComponent.getClock());
    }
  }
}
