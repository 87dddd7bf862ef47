/*
 * Hand-wired object graph. initialize builds the provider chain once per component, from
 * AppComponent getters and a PreferenceStore up to the ViewModelProvider.Factory. onValue then
 * injects that factory and an IO dispatcher into the fragment. Data flows from the preference
 * store to SharedPreferences to DashboardCache (with Moshi), and from the video library to
 * FileVideoSource. Both feed the ItemRepository, which feeds three use cases, then
 * SafeBoxViewModel, a one-entry view-model map and finally the factory. The dashboard cache, file
 * source, item repository and factory go through CachingProvider.provider, while the use-case and
 * view-model providers build new objects on each get.
 */
package safebox;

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
import com.gallavo.torrentplayer.dashboard.mybox.safebox.SafeBoxFragment;
import com.gallavo.torrentplayer.dashboard.mybox.safebox.viewmodel.SafeBoxViewModel;

import dashboard.cache.DashboardCache;
import dashboard.cache.DashboardCacheImpl_Factory;

import domain.usecase.CacheStatusUseCase;
import domain.usecase.ExistsUseCase;
import domain.usecase.ObserveItemsUseCase;

import injection.CachingProvider;
import injection.MapProvider;
import injection.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import media.TorrentFileRepositoryImpl_Factory;

import repository.DashboardRepository_Factory;

/**
 * Object graph of one SafeBoxFragment: the dashboard repository over the dashboard cache (which
 * holds the safe-box password and videos) and the device's videos, the SafeBoxModule use cases,
 * and the view-model factory that builds SafeBoxViewModel.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerSafeBoxComponent implements SafeBoxComponent {
  // Kept for onValue, which reads the IO dispatcher from it directly.
  public final AppComponent appComponent;

  public Provider<Moshi> moshiProvider;

  public Provider<SharedPreferences> sharedPreferencesProvider;

  public Provider<DashboardCache> dashboardCacheProvider;

  public Provider<VideoLibrary> videoLibraryProvider;

  public Provider<FileVideoSource> fileVideoSourceProvider;

  public Provider<ItemRepository> itemRepositoryProvider;

  public Provider<ObserveItemsUseCase> observeItemsUseCaseProvider;

  public Provider<ExistsUseCase> existsUseCaseProvider;

  public Provider<CacheStatusUseCase> cacheStatusUseCaseProvider;

  public Provider<SettingsRepository> settingsRepositoryProvider;

  public Provider<InterstitialAds> interstitialAdsProvider;

  public Provider<Application> applicationProvider;

  public Provider<CoroutineDispatcher> dispatcherProvider;

  public Provider<SafeBoxViewModel> safeBoxViewModelProvider;

  public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;

  public Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  // Private, so instances come only from factory().create, which null-checks its arguments first.
  // initialize runs here so that every provider field is set before onValue can be called.
  private DaggerSafeBoxComponent(AppComponent appComponent, PreferenceStore preferenceStore,
      SafeBoxFragment fragment) {
    this.appComponent = appComponent;
    initialize(appComponent, preferenceStore);
  }

  // Returns a new, stateless Factory on each call.
  public static SafeBoxComponent.Factory factory() {
    return new Factory();
  }

  private void initialize(final AppComponent appComponent, final PreferenceStore preferenceStore) {
    // Each provider is built before the providers that take it.
    this.moshiProvider = new MoshiProvider(appComponent);
    // The SharedPreferences come from the PreferenceStore passed to create, not from AppComponent.
    this.sharedPreferencesProvider = CachingProvider.provider(PreferencesProvider.create(preferenceStore));
    // The raw Provider cast bridges the type returned by DashboardCacheImpl_Factory.create to
    // Provider<DashboardCache>; the unchecked and rawtypes warnings it raises are suppressed on
    // the class.
    this.dashboardCacheProvider = CachingProvider.provider((Provider) DashboardCacheImpl_Factory.create(moshiProvider, sharedPreferencesProvider));
    this.videoLibraryProvider = new VideoLibraryProvider(appComponent);
    this.fileVideoSourceProvider = CachingProvider.provider((Provider) TorrentFileRepositoryImpl_Factory.create(videoLibraryProvider));
    // All three use-case providers below read the repository from this one provider.
    this.itemRepositoryProvider = CachingProvider.provider(DashboardRepository_Factory.create(dashboardCacheProvider, fileVideoSourceProvider));
    this.observeItemsUseCaseProvider = new ObserveItemsUseCaseProvider(itemRepositoryProvider);
    this.existsUseCaseProvider = new ExistsUseCaseProvider(itemRepositoryProvider);
    this.cacheStatusUseCaseProvider = new CacheStatusUseCaseProvider(itemRepositoryProvider);
    this.settingsRepositoryProvider = new SettingsRepositoryProvider(appComponent);
    this.interstitialAdsProvider = new InterstitialAdsProvider(appComponent);
    this.applicationProvider = new ApplicationProvider(appComponent);
    this.dispatcherProvider = new DispatcherProvider(appComponent);
    // Takes the seven providers rather than values, so each view model is built from fresh get
    // calls.
    this.safeBoxViewModelProvider = new SafeBoxViewModelProvider(observeItemsUseCaseProvider,
        existsUseCaseProvider, cacheStatusUseCaseProvider, settingsRepositoryProvider,
        interstitialAdsProvider, applicationProvider, dispatcherProvider);
    // The map holds a single entry, keyed by SafeBoxViewModel.class. The 1 given to builder
    // matches that one putEntry, so adding a view model means adding an entry and raising that
    // count.
    this.viewModelMapProvider = (Provider) MapProvider.<Class<? extends ViewModel>, ViewModel>builder(1)
        .putEntry(SafeBoxViewModel.class, (Provider) safeBoxViewModelProvider).build();
    // ViewModelFactoryProvider.create receives the map provider, not the map itself.
    this.viewModelFactoryProvider = CachingProvider.provider((Provider) ViewModelFactoryProvider.create(viewModelMapProvider));
  }

  @Override
  public void onValue(SafeBoxFragment fragment) {
    // viewModelFactory and ioDispatcher stay unset until onValue runs, so the fragment must be
    // injected before it reads either field.
    fragment.viewModelFactory = viewModelFactoryProvider.get();
    // Read from AppComponent on each injection rather than through dispatcherProvider, although
    // both end in getIoDispatcher.
    fragment.ioDispatcher = Preconditions.checkNotNullFromComponent(appComponent.getIoDispatcher());
  }

  private static final class Factory implements SafeBoxComponent.Factory {
    @Override
    public SafeBoxComponent create(AppComponent appComponent, PreferenceStore preferenceStore,
        SafeBoxFragment fragment) {
      Preconditions.checkNotNull(appComponent);
      Preconditions.checkNotNull(preferenceStore);
      Preconditions.checkNotNull(fragment);
      return new DaggerSafeBoxComponent(appComponent, preferenceStore, fragment);
    }
  }

  private static final class SafeBoxViewModelProvider implements Provider<SafeBoxViewModel> {
    private final Provider<ObserveItemsUseCase> observeItemsUseCaseProvider;

    private final Provider<ExistsUseCase> existsUseCaseProvider;

    private final Provider<CacheStatusUseCase> cacheStatusUseCaseProvider;

    private final Provider<SettingsRepository> settingsRepositoryProvider;

    private final Provider<InterstitialAds> interstitialAdsProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<CoroutineDispatcher> dispatcherProvider;

    SafeBoxViewModelProvider(Provider<ObserveItemsUseCase> observeItemsUseCaseProvider,
        Provider<ExistsUseCase> existsUseCaseProvider,
        Provider<CacheStatusUseCase> cacheStatusUseCaseProvider,
        Provider<SettingsRepository> settingsRepositoryProvider,
        Provider<InterstitialAds> interstitialAdsProvider,
        Provider<Application> applicationProvider,
        Provider<CoroutineDispatcher> dispatcherProvider) {
      this.observeItemsUseCaseProvider = observeItemsUseCaseProvider;
      this.existsUseCaseProvider = existsUseCaseProvider;
      this.cacheStatusUseCaseProvider = cacheStatusUseCaseProvider;
      this.settingsRepositoryProvider = settingsRepositoryProvider;
      this.interstitialAdsProvider = interstitialAdsProvider;
      this.applicationProvider = applicationProvider;
      this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public SafeBoxViewModel get() {
      // Builds a new SafeBoxViewModel on every call. Each use case is also new, made by
      // SafeBoxModule, while the repository beneath them comes from the cached
      // itemRepositoryProvider.
      return new SafeBoxViewModel(observeItemsUseCaseProvider.get(), existsUseCaseProvider.get(),
          cacheStatusUseCaseProvider.get(), settingsRepositoryProvider.get(),
          interstitialAdsProvider.get(), applicationProvider.get(), dispatcherProvider.get());
    }
  }

  private static final class ObserveItemsUseCaseProvider implements Provider<ObserveItemsUseCase> {
    private final Provider<ItemRepository> repositoryProvider;

    ObserveItemsUseCaseProvider(Provider<ItemRepository> repositoryProvider) {
      this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ObserveItemsUseCase get() {
      // Calls SafeBoxModule's static method, so each get builds a new ObserveItemsUseCase over the
      // repository.
      return SafeBoxModule.provideObserveItemsUseCase(repositoryProvider.get());
    }
  }

  private static final class ExistsUseCaseProvider implements Provider<ExistsUseCase> {
    private final Provider<ItemRepository> repositoryProvider;

    ExistsUseCaseProvider(Provider<ItemRepository> repositoryProvider) {
      this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ExistsUseCase get() {
      // Same pattern: a new ExistsUseCase per get, over the shared repository provider.
      return SafeBoxModule.provideExistsUseCase(repositoryProvider.get());
    }
  }

  private static final class CacheStatusUseCaseProvider implements Provider<CacheStatusUseCase> {
    private final Provider<ItemRepository> repositoryProvider;

    CacheStatusUseCaseProvider(Provider<ItemRepository> repositoryProvider) {
      this.repositoryProvider = repositoryProvider;
    }

    @Override
    public CacheStatusUseCase get() {
      // Same pattern: a new CacheStatusUseCase per get.
      return SafeBoxModule.provideCacheStatusUseCase(repositoryProvider.get());
    }
  }

  private static final class MoshiProvider implements Provider<Moshi> {
    private final AppComponent appComponent;

    MoshiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Moshi get() {
      // Not cached, so each get asks AppComponent.getMoshi() again.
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
      // The VideoLibrary comes from AppComponent.getClock().
      return Preconditions.checkNotNullFromComponent(appComponent.getClock());
    }
  }

  private static final class SettingsRepositoryProvider implements Provider<SettingsRepository> {
    private final AppComponent appComponent;

    SettingsRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SettingsRepository get() {
      // The SettingsRepository comes from AppComponent.getCache().
      return Preconditions.checkNotNullFromComponent(appComponent.getCache());
    }
  }

  private static final class InterstitialAdsProvider implements Provider<InterstitialAds> {
    private final AppComponent appComponent;

    InterstitialAdsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public InterstitialAds get() {
      // The InterstitialAds come from AppComponent.getAnalytics().
      return Preconditions.checkNotNullFromComponent(appComponent.getAnalytics());
    }
  }

  private static final class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      // The Application comes from AppComponent.getContext().
      return Preconditions.checkNotNullFromComponent(appComponent.getContext());
    }
  }

  private static final class DispatcherProvider implements Provider<CoroutineDispatcher> {
    private final AppComponent appComponent;

    DispatcherProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CoroutineDispatcher get() {
      // Same source as the dispatcher that onValue injects into the fragment.
      return Preconditions.checkNotNullFromComponent(appComponent.getIoDispatcher());
    }
  }
}
