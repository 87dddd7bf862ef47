/*
 * Wires the history screen's dependencies: from an AppComponent and a PreferenceStore it builds
 * one ViewModelProvider.Factory and hands it, with the app's IO dispatcher, to a HistoryFragment.
 * initialize builds a chain of providers. It runs from Moshi and SharedPreferences through the
 * dashboard cache, the file video source and the item repository, up to the two use cases and
 * HistoryViewModel. Providers wrapped in DoubleCheck keep their first instance for the life of
 * this component, so the cache, repository and factory are shared by everything it builds. The
 * nested provider classes either read a value from AppComponent on each get() or construct a new
 * object from other providers.
 */
package feature.history.di;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ads.InterstitialAds;
import dashboard.cache.DashboardCache;
import dashboard.cache.DashboardCacheImpl_Factory;
import app.core.ViewModelFactory;
import app.core.ViewModelFactoryProvider;
import app.component.AppComponent;
import app.di.providers.PreferenceStore;
import app.di.providers.PreferencesProvider;
import app.history.injection.HistoryFragmentInjector;
import app.movie.store.ItemRepository;
import app.torrent.usecase.SettingsRepository;
import app.media2.FileVideoSource;
import app.media2.TorrentFileRepositoryImpl;
import app.media2.VideoLibrary;

import domain.usecase2.FeaturedUseCase;
import domain.usecase2.SyncUseCase;

import media.TorrentFileRepositoryImpl_Factory;

import repository.DashboardRepository_Factory;

import com.squareup.moshi.Moshi;
import com.gallavo.torrentplayer.dashboard.data.repository.source.cache.DashboardCacheImpl;
import com.gallavo.torrentplayer.dashboard.mybox.history.HistoryFragment;
import com.gallavo.torrentplayer.dashboard.mybox.history.viewmodel.HistoryViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HistoryComponent implements HistoryInjector {
  // Kept after initialize because injectHistoryFragment reads the IO dispatcher straight from it,
  // not through dispatcherProvider.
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

  public Provider<FeaturedUseCase> fileItemRepositoryProvider;

  public Provider<SyncUseCase> historyClearerProvider;

  public Provider<HistoryViewModel> historyViewModelProvider;

  public Provider<InterstitialAds> interstitialAdsProvider;

  // One-entry map from HistoryViewModel.class to its provider. The values are providers, so no
  // view model exists until one is requested.
  public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProvidersMap;

  public Provider<ViewModelFactory> viewModelFactoryProvider;

  // Memoized wrapper around viewModelFactoryProvider. This is what injection hands to the
  // fragment.
  public Provider<ViewModelProvider.Factory> factoryProvider;

  public HistoryComponent(PreferenceStore preferenceStoreParam, AppComponent appComponent,
      HistoryFragment historyFragmentParam) {
    this.appComponent = appComponent;
    initialize(preferenceStoreParam, appComponent, historyFragmentParam);
  }

  // Each call returns a new factory object, which holds no state of its own.
  public static HistoryInjector.Builder builder() {
    return new HistoryComponentFactory();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final PreferenceStore preferenceStoreParam,
      final AppComponent appComponent, final HistoryFragment historyFragmentParam) {
    // Order matters here. Each factory call and constructor below captures the provider fields as
    // they are at that moment. A provider must therefore be assigned before any line that passes
    // it on, or null would be captured instead.
    this.moshiProvider = new MoshiProvider(appComponent);
    // DoubleCheck makes the SharedPreferences lookup happen at most once per component; later
    // get() calls return the cached instance.
    this.preferencesProvider = DoubleCheck.provider(PreferencesProvider.create(preferenceStoreParam));
    this.dashboardCacheImplProvider = DashboardCacheImpl_Factory.create(moshiProvider, preferencesProvider);
    // The raw cast lets the provider of DashboardCacheImpl fill the Provider<DashboardCache>
    // field, with no generic check, which the class-level suppression covers. DoubleCheck then
    // gives one cache per component.
    this.dashboardCacheProvider = DoubleCheck.provider((Provider) dashboardCacheImplProvider);
    this.videoLibraryProvider = new StatusProvider(appComponent);
    this.videoSourceFactoryProvider = TorrentFileRepositoryImpl_Factory.create(videoLibraryProvider);
    // The cast exposes TorrentFileRepositoryImpl as FileVideoSource, built once per component.
    this.fileVideoSourceProvider = DoubleCheck.provider((Provider) videoSourceFactoryProvider);
    // The item repository is cached too. As wired here, both use case providers below and every
    // HistoryViewModel built share one repository over one cache and one file video source.
    this.itemRepositoryProvider = DoubleCheck.provider(DashboardRepository_Factory.create(dashboardCacheProvider, fileVideoSourceProvider));
    // Not cached: each get() wraps the shared repository in a new FeaturedUseCase, and the next
    // line does the same for SyncUseCase.
    this.fileItemRepositoryProvider = new HistoryFlowProvider(itemRepositoryProvider);
    this.historyClearerProvider = new HistoryClearerProvider(itemRepositoryProvider);
    this.settingsRepositoryProvider = new ConnectivityProvider(appComponent);
    this.interstitialAdsProvider = new SettingsCallbackProvider(appComponent);
    this.applicationProvider = new ApplicationProvider(appComponent);
    this.dispatcherProvider = new CoroutineDispatcherProvider(appComponent);
    // The argument order must match HistoryViewModelProvider's constructor, which forwards them to
    // HistoryViewModel in that same order. All six are unwrapped providers, so their values are
    // fetched when a view model is created.
    this.historyViewModelProvider = new HistoryViewModelProvider(fileItemRepositoryProvider, historyClearerProvider, settingsRepositoryProvider, interstitialAdsProvider, applicationProvider, dispatcherProvider);
    // The raw cast fits Provider<HistoryViewModel> into the map's Provider<ViewModel> slot;
    // builder(1) sizes the map for its single entry.
    this.viewModelProvidersMap = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put(HistoryViewModel.class, (Provider) historyViewModelProvider).build();
    this.viewModelFactoryProvider = ViewModelFactoryProvider.create(viewModelProvidersMap);
    // Assigned last because it depends on every provider above. DoubleCheck means every fragment
    // injected by this component gets the same factory.
    this.factoryProvider = DoubleCheck.provider((Provider) viewModelFactoryProvider);
  }

  @Override
  public void inject(HistoryFragment videoFragment) {
    injectHistoryFragment(videoFragment);
  }

  public final HistoryFragment injectHistoryFragment(HistoryFragment instance) {
    // factoryProvider.get() builds the factory on the first injection and returns the cached one
    // after that.
    HistoryFragmentInjector.injectViewModelFactory(instance, factoryProvider.get());
    // The dispatcher is read from appComponent on each injection rather than through
    // dispatcherProvider. A null result throws instead of being injected.
    HistoryFragmentInjector.injectDispatcher(instance, Preconditions.checkNotNullFromComponent(appComponent.getIoDispatcher()));
    return instance;
  }

  public static final class HistoryComponentFactory implements HistoryInjector.Builder {
    @Override
    public HistoryInjector build(AppComponent appComponent, PreferenceStore preferenceStore,
        HistoryFragment fragment) {
      // A null argument fails here with an exception rather than later inside a provider. The
      // constructor then takes the preference store ahead of the app component.
      Preconditions.checkNotNull(appComponent);
      Preconditions.checkNotNull(preferenceStore);
      Preconditions.checkNotNull(fragment);
      return new HistoryComponent(preferenceStore, appComponent, fragment);
    }
  }

  // This and the next five providers hold only the AppComponent and call one of its getters on
  // each get(). They cache nothing themselves, and a null result throws.
  public static class ApplicationProvider implements Provider<Application> {
    public final AppComponent appComponent;

    public ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getContext());
    }
  }

  public static class CoroutineDispatcherProvider implements Provider<CoroutineDispatcher> {
    public final AppComponent appComponent;

    public CoroutineDispatcherProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CoroutineDispatcher get() {
      // The view model and the fragment both get the app's IO dispatcher.
      return Preconditions.checkNotNullFromComponent(appComponent.getIoDispatcher());
    }
  }

  public static class ConnectivityProvider implements Provider<SettingsRepository> {
    public final AppComponent appComponent;

    public ConnectivityProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SettingsRepository get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getCache());
    }
  }

  // Source of the VideoLibrary that TorrentFileRepositoryImpl_Factory takes in initialize; the
  // value is appComponent.getClock().
  public static class StatusProvider implements Provider<VideoLibrary> {
    public final AppComponent appComponent;

    public StatusProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VideoLibrary get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getClock());
    }
  }

  public static class MoshiProvider implements Provider<Moshi> {
    public final AppComponent appComponent;

    public MoshiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Moshi get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getMoshi());
    }
  }

  // Supplies the InterstitialAds passed to HistoryViewModel, read from
  // appComponent.getAnalytics().
  public static class SettingsCallbackProvider implements Provider<InterstitialAds> {
    public final AppComponent appComponent;

    public SettingsCallbackProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public InterstitialAds get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAnalytics());
    }
  }

  // As wired in initialize, repositoryProvider is the cached item repository, so every
  // FeaturedUseCase built here wraps the same repository instance.
  public static class HistoryFlowProvider implements Provider<FeaturedUseCase> {
    public final Provider<ItemRepository> repositoryProvider;

    public HistoryFlowProvider(Provider<ItemRepository> repositoryProvider) {
      this.repositoryProvider = repositoryProvider;
    }

    @Override
    public FeaturedUseCase get() {
      return new FeaturedUseCase(repositoryProvider.get());
    }
  }

  // Same pattern as HistoryFlowProvider: a new SyncUseCase over the repository on each get().
  public static class HistoryClearerProvider implements Provider<SyncUseCase> {
    public final Provider<ItemRepository> repositoryProvider;

    public HistoryClearerProvider(Provider<ItemRepository> repositoryProvider) {
      this.repositoryProvider = repositoryProvider;
    }

    @Override
    public SyncUseCase get() {
      return new SyncUseCase(repositoryProvider.get());
    }
  }

  // Holds providers rather than values, so nothing is resolved until a HistoryViewModel is
  // actually requested.
  public static class HistoryViewModelProvider implements Provider<HistoryViewModel> {
    public final Provider<FeaturedUseCase> historyRepositoryProvider;

    public final Provider<SyncUseCase> historyClearerProvider;

    public final Provider<SettingsRepository> settingsRepositoryProvider;

    public final Provider<InterstitialAds> interstitialAdsProvider;

    public final Provider<Application> applicationProvider;

    public final Provider<CoroutineDispatcher> dispatcherProvider;

    public HistoryViewModelProvider(Provider<FeaturedUseCase> historyRepositoryProvider,
        Provider<SyncUseCase> historyClearerProvider,
        Provider<SettingsRepository> settingsRepositoryProvider,
        Provider<InterstitialAds> interstitialAdsProvider,
        Provider<Application> applicationProvider,
        Provider<CoroutineDispatcher> dispatcherProvider) {
      this.historyRepositoryProvider = historyRepositoryProvider;
      this.historyClearerProvider = historyClearerProvider;
      this.settingsRepositoryProvider = settingsRepositoryProvider;
      this.interstitialAdsProvider = interstitialAdsProvider;
      this.applicationProvider = applicationProvider;
      this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public HistoryViewModel get() {
      // Builds a fresh view model on every call, pulling each dependency at that moment. Nothing
      // in this class caches the result.
      return new HistoryViewModel(historyRepositoryProvider.get(), historyClearerProvider.get(),
          settingsRepositoryProvider.get(), interstitialAdsProvider.get(),
          applicationProvider.get(), dispatcherProvider.get());
    }
  }
}
