/*
 * Wires the dependency graph for the favourites screen. The constructor runs initialize, which
 * chains providers built from the PreferenceStore and from values exposed by AppComponent into a
 * ViewModelProvider.Factory keyed by FavouriteViewModel. onValue then injects that factory and an
 * IO dispatcher into a FavouriteFragment. DoubleCheck wraps shared preferences, the dashboard
 * cache, the torrent file repository, the dashboard repository and the view model factory, so each
 * is created once per component and shared by everything that depends on it. Components are
 * obtained through builder().create, which rejects null arguments.
 */
package di.favourite;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.squareup.moshi.Moshi;
import com.gallavo.torrentplayer.dashboard.data.repository.source.cache.DashboardCacheImpl;
import com.gallavo.torrentplayer.dashboard.mybox.favourite.FavouriteFragment;
import com.gallavo.torrentplayer.dashboard.mybox.favourite.viewmodel.FavouriteViewModel;

import ads.InterstitialAds;

import app.component.AppComponent;
import app.di.providers.PreferenceStore;
import app.di.providers.PreferencesProvider;
import app.media2.FileVideoSource;
import app.media2.TorrentFileRepositoryImpl;
import app.media2.VideoLibrary;
import app.movie.store.ItemRepository;

import dashboard.cache.DashboardCache;
import dashboard.cache.DashboardCacheImpl_Factory;

import app.core.ViewModelFactory;
import app.core.ViewModelFactoryProvider;

import domain.usecase2.HistoryRepository;

import repository.DashboardRepository_Factory;

import media.TorrentFileRepositoryImpl_Factory;

import favourite.FavouriteFragment_MembersInjector;

import kotlinx.coroutines.CoroutineDispatcher;

import favouritemodel.FavouriteViewModel_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.torrent.usecase.SettingsRepository;

import files.FileRepository;

import java.util.Map;

public final class FavouriteComponentImpl implements FavouriteFragmentComponent {
  /**
   * Kept after initialize because injectFavouriteFragment reads the IO dispatcher from it
   * directly.
   */
  public final AppComponent appComponent;

  public Provider<SharedPreferences> sharedPreferencesProvider;

  public Provider<DashboardCacheImpl> dashboardCacheProvider;

  public Provider<DashboardCache> dataSourceProvider;

  public Provider<TorrentFileRepositoryImpl> repositoryProvider;

  public Provider<FileVideoSource> cacheProvider;

  public Provider<ItemRepository> apiProvider;

  public Provider<FileRepository> useCaseProvider;

  public Provider<HistoryRepository> mapperProvider;

  public Provider<SettingsRepository> storageProvider;

  public Provider<Moshi> moshiProvider;

  public Provider<VideoLibrary> sourceProvider;

  public Provider<InterstitialAds> configProvider;

  public Provider<Application> applicationProvider;

  public Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public Provider<FavouriteViewModel> favouriteViewModelProvider;

  /**
   * Single-entry map from a view model class to its provider, passed to
   * ViewModelFactoryProvider.create.
   */
  public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProvidersMap;

  public Provider<ViewModelFactory> viewModelFactory;

  public Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Stores appComponent before initialize runs, so the field is set before any provider or
   * injection method can need it.
   */
  public FavouriteComponentImpl(PreferenceStore preferenceStoreParam,
      AppComponent appComponentParam, FavouriteFragment favouriteFragmentParam) {
    this.appComponent = appComponentParam;
    initialize(preferenceStoreParam, appComponentParam, favouriteFragmentParam);


  }

  public static FavouriteFragmentComponent.Factory builder() {
    return new FavouriteComponentBuilder();
  }

  /**
   * Order matters because each provider is built from providers assigned on earlier lines; moving
   * a line above its inputs would hand a null provider to a factory. Chain: Moshi and shared
   * preferences feed DashboardCacheImpl, then DashboardCache. VideoLibrary feeds
   * TorrentFileRepositoryImpl, then FileVideoSource. Both feed the ItemRepository, which feeds
   * FileRepository and HistoryRepository. Those two, together with settings, ads, application and
   * dispatcher, feed FavouriteViewModel.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final PreferenceStore preferenceStoreParam,
      final AppComponent appComponentParam, final FavouriteFragment favouriteFragmentParam) {
    this.moshiProvider = new MoshiProvider(appComponentParam);
    this.sharedPreferencesProvider = DoubleCheck.provider(PreferencesProvider.create(preferenceStoreParam));
    this.dashboardCacheProvider = DashboardCacheImpl_Factory.create(moshiProvider, sharedPreferencesProvider);
    // The raw cast lets the DashboardCacheImpl provider serve as the DashboardCache provider, and
    // DoubleCheck memoizes it, so one cache instance is shared.
    this.dataSourceProvider = DoubleCheck.provider((Provider) dashboardCacheProvider);
    this.sourceProvider = new SourceProvider(appComponentParam);
    this.repositoryProvider = TorrentFileRepositoryImpl_Factory.create(sourceProvider);
    this.cacheProvider = DoubleCheck.provider((Provider) repositoryProvider);
    // Memoized, so the FileRepository and HistoryRepository built from apiProvider wrap the same
    // dashboard repository instance.
    this.apiProvider = DoubleCheck.provider(DashboardRepository_Factory.create(dataSourceProvider, cacheProvider));
    this.useCaseProvider = new FileRepositoryProvider(apiProvider);
    this.mapperProvider = new HistoryRepositoryProvider(apiProvider);
    this.storageProvider = new StorageProvider(appComponentParam);
    this.configProvider = new ConfigProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.coroutineDispatcherProvider = new DispatcherProvider(appComponentParam);
    // Not wrapped in DoubleCheck, so each get on this provider builds a new FavouriteViewModel
    // from freshly resolved dependencies.
    this.favouriteViewModelProvider = FavouriteViewModel_Factory.create(useCaseProvider, mapperProvider, storageProvider, configProvider, applicationProvider, coroutineDispatcherProvider);
    // builder(1) sizes the map for its single entry; the casts make the typed view model provider
    // fit the Map of Class to Provider of ViewModel shape.
    this.viewModelProvidersMap = (Provider) MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put((Class<? extends androidx.lifecycle.ViewModel>) FavouriteViewModel.class, (Provider) favouriteViewModelProvider).build();
    this.viewModelFactory = ViewModelFactoryProvider.create(viewModelProvidersMap);
    // Memoized, so every fragment injected by this component receives the same
    // ViewModelProvider.Factory instance.
    this.viewModelFactoryProvider = DoubleCheck.provider((Provider) viewModelFactory);


  }

  /**
   * Entry point for injection; it delegates to injectFavouriteFragment and discards the returned
   * fragment.
   */
  @Override
  public void onValue(final FavouriteFragment favouriteFragmentParam) {
    injectFavouriteFragment(favouriteFragmentParam);


  }

  /**
   * Writes fields on an existing fragment and relies on the providers that the constructor set up
   * through initialize.
   */
  public final FavouriteFragment injectFavouriteFragment(final FavouriteFragment instance) {
    FavouriteFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // The dispatcher is fetched directly from AppComponent here instead of through
    // coroutineDispatcherProvider, and checked for null.
    FavouriteFragment_MembersInjector.injectIoDispatcher(instance, Preconditions.checkNotNullFromComponent(appComponent.getIoDispatcher()));
    return instance;
  }

  /**
   * Stateless; builder() returns a new instance on each call.
   */
  public static final class FavouriteComponentBuilder implements FavouriteFragmentComponent.Factory {
    public FavouriteComponentBuilder() {
    }

    /**
     * Each argument is checked for null before construction. The fragment is passed on to the
     * constructor, but initialize never reads it.
     */
    @Override
    public FavouriteFragmentComponent create(AppComponent appComponent,
        PreferenceStore preferenceStore, FavouriteFragment favouriteFragment) {
      Preconditions.checkNotNull(appComponent);
      Preconditions.checkNotNull(preferenceStore);
      Preconditions.checkNotNull(favouriteFragment);
      return new FavouriteComponentImpl(preferenceStore, appComponent, favouriteFragment);
    }
  }

  /**
   * Adapts AppComponent.application() to a Provider; each get asks AppComponent again, and
   * checkNotNullFromComponent throws NullPointerException if the result is null.
   */
  public static class ApplicationProvider implements Provider<Application> {
    public final AppComponent appComponent;

    public ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNullFromComponent(appComponent.application());
    }
  }

  /**
   * The InterstitialAds value is read from AppComponent.getAnalytics() on each get, and a null
   * result is rejected.
   */
  public static class ConfigProvider implements Provider<InterstitialAds> {
    public final AppComponent appComponent;

    public ConfigProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public InterstitialAds get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAnalytics());
    }
  }

  /**
   * Reads AppComponent.getIoDispatcher() on each get and feeds the view model; the fragment's
   * dispatcher is fetched separately in injectFavouriteFragment.
   */
  public static class DispatcherProvider implements Provider<CoroutineDispatcher> {
    public final AppComponent appComponent;

    public DispatcherProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CoroutineDispatcher get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getIoDispatcher());
    }
  }

  /**
   * Supplies Moshi from AppComponent for DashboardCacheImpl; it is not memoized, so each get asks
   * AppComponent again.
   */
  public static class MoshiProvider implements Provider<Moshi> {
    public final AppComponent appComponent;

    public MoshiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Moshi get() {
      return Preconditions.checkNotNullFromComponent(appComponent.moshi());
    }
  }

  /**
   * The VideoLibrary is taken from AppComponent.getClock() on each get and feeds
   * TorrentFileRepositoryImpl.
   */
  public static class SourceProvider implements Provider<VideoLibrary> {
    public final AppComponent appComponent;

    public SourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VideoLibrary get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getClock());
    }
  }

  /**
   * SettingsRepository comes from AppComponent.getCache() on each get; a null value throws.
   */
  public static class StorageProvider implements Provider<SettingsRepository> {
    public final AppComponent appComponent;

    public StorageProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SettingsRepository get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getCache());
    }
  }

  /**
   * Builds a new FileRepository on each get around the current ItemRepository; because apiProvider
   * is memoized, every FileRepository shares one repository.
   */
  public static class FileRepositoryProvider implements Provider<FileRepository> {
    public final Provider<ItemRepository> repositoryProvider;

    public FileRepositoryProvider(Provider<ItemRepository> repositoryProvider) {
      this.repositoryProvider = repositoryProvider;
    }

    @Override
    public FileRepository get() {
      return new FileRepository(repositoryProvider.get());
    }
  }

  /**
   * Same pattern as FileRepositoryProvider: each get builds a new HistoryRepository over the
   * shared ItemRepository.
   */
  public static class HistoryRepositoryProvider implements Provider<HistoryRepository> {
    public final Provider<ItemRepository> repositoryProvider;

    public HistoryRepositoryProvider(Provider<ItemRepository> repositoryProvider) {
      this.repositoryProvider = repositoryProvider;
    }

    @Override
    public HistoryRepository get() {
      return new HistoryRepository(repositoryProvider.get());
    }
  }
}
