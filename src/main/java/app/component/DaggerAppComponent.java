/*
 * Wires the application-wide object graph with Dagger provider classes and exposes it through the
 * AppComponent accessor methods. The constructor runs initialize once, and initialize builds each
 * Provider field in dependency order. Most fields are wrapped in DoubleCheck, so the first get()
 * creates the object and later calls return that same instance for the life of this component. The
 * accessors only call get() on those fields, so several differently named accessors hand out one
 * shared object. The logging interceptor and the HTTP client are not cached and are rebuilt on
 * every request. Instances come from builder(), whose factory null-checks its arguments.
 */
package app.component;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.ads.AdLoader;
import app.ads.AdMobLoader;
import adloader.AdMobLoaderFactory;
import app.ads.FacebookInterstitialLoader;
import adloader.FacebookInterstitialLoaderFactory;
import adremote.RemoteSource;
import adremote.RemoteSourceFactory;
import adremote.RemoteSourceImpl;
import adrepository.AdRepository;
import adrepository.AdRepositoryFactory;
import adrepository.AdRepositoryImpl;
import ads.AdManagerImplFactory;
import ads.InterstitialAds;
import app.ads2.AdSource;
import adsource.AdSourceFactory;

import remote.RemoteApi;

import appmodule.AnalyticsProvider;
import app.di.providers.AppComponentProvider;
import app.di.providers.AppServiceProvider;
import app.di.providers.ApplicationServiceProvider;
import app.di.providers.BooleanProvider;
import app.di.providers.ComputationSchedulerProvider;
import app.di.providers.ConfigNameProvider;
import app.di.providers.ConfigStringProvider;
import app.di.providers.DefaultDispatcherProvider;
import app.di.providers.DispatcherModule;
import app.di.providers.FlagSource;
import app.di.providers.HttpClientProvider;
import app.di.providers.IoDispatcherProvider;
import app.di.providers.IoSchedulerProvider;
import app.di.providers.LoggingInterceptorProvider;
import app.di.providers.MainDispatcherProvider;
import app.di.providers.MainSchedulerProvider;
import app.di.providers.MoshiProvider;
import app.di.providers.ObjectFactoryProvider;
import app.di.providers.TorrentStreamProvider;

import com.github.se_bastiaan.torrentstream.TorrentStream;
import com.squareup.moshi.Moshi;
import com.gallavo.ad.AdManagerImpl;
import com.gallavo.torrentplayer.core.setting.data.repository.source.cache.SettingCache;
import com.gallavo.torrentplayer.core.setting.data.repository.source.cache.SettingCacheImpl;
import com.gallavo.torrentplayer.core.setting.data.repository.source.cache.SettingCacheImpl_Factory;
import com.gallavo.torrentplayer.core.setting.data.repository.source.remote.SettingRemoteImpl;

import common.Analytics;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import app.torrent.usecase.PlayerSettingsManager;
import app.torrent.usecase.SettingsRepository;
import app.torrent.usecase.TorrentFileUseCase;
import app.torrent.usecase.TorrentListUseCase;
import app.torrent.usecase.TorrentRepository;
import app.torrent.usecase.TorrentSearchUseCase;
import app.torrent.usecase.UrlFetchUseCase;

import okhttp3.OkHttpClient;

import app.source.DelegatingItemSource;
import itemsource.DelegatingItemSourceFactory;
import app.source.ItemSource;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import settings.remote.SettingLocalSource;

import app.media2.VideoLibrary;

import okhttp3.logging.HttpLoggingInterceptor;

import provider.DownloadUseCaseProvider;
import provider.FavoriteUseCaseProvider;
import provider.HistoryUseCaseProvider;
import provider.PlayerUseCaseProvider;
import provider.RemoteServiceProvider;
import provider.SettingServiceProvider;
import provider.SettingUseCaseProvider;
import provider.SharedPreferencesProvider;
import provider.TorrentUseCaseProvider;

import remote.SettingRemote;
import remote.SettingRemoteImplFactory;

import io.reactivex.Scheduler;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;


import app.di.providers.AppRepositoryProvider;

import torrent.DownloadRepository;
import torrent.TorrentEngine;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Backed by the AppModule instance itself through a raw cast, as is contextHolder below; both
   * wrap the same InstanceFactory in separate DoubleCheck providers.
   */
  public Provider<Application> application;

  public Provider<AppModule> appModuleInstance;

  public Provider<Boolean> debug;

  public Provider<Moshi> moshiProvider;

  public Provider<SharedPreferences> sharedPreferences;

  public Provider<SettingCacheImpl> settingCacheImpl;

  public Provider<SettingCache> settingCache;

  public Provider<HttpLoggingInterceptor> loggingInterceptor;

  /**
   * Not wrapped in DoubleCheck, so each get() asks HttpClientProvider for a fresh OkHttpClient
   * built around a fresh interceptor.
   */
  public Provider<OkHttpClient> retrofitProvider;

  public Provider<RemoteApi> remoteServiceProvider;

  public Provider<SettingLocalSource> contextProvider;

  public Provider<String> baseUrlProvider;

  public Provider<String> apiKeyProvider;

  public Provider<SettingRemoteImpl> settingRemoteImpl;

  public Provider<SettingRemote> settingRepository;

  /**
   * Combines the cached setting store and the remote setting source; all six use-case providers
   * below are built on this one shared instance.
   */
  public Provider<TorrentRepository> settingService;

  public Provider<TorrentStream> torrentStreamProvider;

  public Provider<TorrentEngine> networkClient;

  public Provider<DownloadRepository> appRepository;

  public Provider<SettingsRepository> settingUseCaseProvider;

  public Provider<TorrentFileUseCase> torrentUseCaseProvider;

  public Provider<UrlFetchUseCase> playerUseCaseProvider;

  public Provider<TorrentListUseCase> downloadUseCaseProvider;

  public Provider<TorrentSearchUseCase> historyUseCaseProvider;

  public Provider<PlayerSettingsManager> favoriteUseCaseProvider;

  public Provider<VideoLibrary> torrentServiceProvider;

  public Provider<Context> contextHolder;

  public Provider<AdSource> adProvider;

  public Provider<AdMobLoader> adManagerProvider;

  public Provider<AdLoader> adConfigProvider;

  public Provider<FacebookInterstitialLoader> adRepositoryProvider;

  public Provider<AdLoader> adRepositoryHolder;

  public Provider<AdRepositoryImpl> adManagerImpl;

  public Provider<AdRepository> adLoaderProvider;

  public Provider<RemoteSourceImpl> analyticsProvider;

  public Provider<RemoteSource> analyticsHolder;

  public Provider<DelegatingItemSource> trackerProvider;

  public Provider<ItemSource> trackerHolder;

  public Provider<AdManagerImpl> adManagerProvider2;

  public Provider<InterstitialAds> torrentRepositoryProvider;

  public Provider<common.Analytics> dispatcherProvider;

  public Provider<app.core.Analytics> analyticsSenderProvider;

  public Provider<Scheduler> ioSchedulerProvider;

  public Provider<Scheduler> mainSchedulerProvider;

  public Provider<Scheduler> computationSchedulerProvider;

  public Provider<CoroutineDispatcher> mainDispatcherProvider;

  public Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Kept after initialize so that getCoroutineScope can call provideAppScope on it; this component
   * does not cache the scope that call returns.
   */
  public DispatcherModule dispatcherModule;

  public DaggerAppComponent(FlagSource appFlagsModuleArg,
      DispatcherModule dispatcherModuleArg, AppModule appModuleArg) {

    initialize(appFlagsModuleArg, dispatcherModuleArg, appModuleArg);

  }

  public static AppComponent.Factory builder() {
    return new Builder();
  }

  /**
   * Reads the cached debug flag but builds a new interceptor on every call; retrofit() calls this
   * once for each client it builds.
   */
  public final HttpLoggingInterceptor loggingInterceptor() {
    return LoggingInterceptorProvider.provideLoggingInterceptor(debug.get());
  }

  /**
   * Order matters here: each create call receives the current value of the fields it depends on,
   * so a field used as an argument must be assigned above that call or the factory would hold
   * null. For example, settingCacheImpl needs application, moshiProvider and sharedPreferences,
   * and all three are set earlier.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final FlagSource appFlagsModuleArg,
      final DispatcherModule dispatcherModuleArg, final AppModule appModuleArg) {
    // Wraps the supplied module; application and contextHolder both read through this one wrapper.
    this.appModuleInstance = InstanceFactory.create(appModuleArg);
    this.application = DoubleCheck.provider((Provider) appModuleInstance);
    this.debug = DoubleCheck.provider(BooleanProvider.create(appFlagsModuleArg));
    this.moshiProvider = DoubleCheck.provider(MoshiProvider.create());
    this.torrentStreamProvider = DoubleCheck.provider(TorrentStreamProvider.create());
    this.networkClient = DoubleCheck.provider(AppServiceProvider.create(application));
    this.appRepository = DoubleCheck.provider(AppComponentProvider.create(application));
    this.sharedPreferences = DoubleCheck.provider(SharedPreferencesProvider.create(application));
    // A plain factory that would build a new SettingCacheImpl on every get(); the DoubleCheck on
    // the next line makes a single instance that is shared as SettingCache.
    this.settingCacheImpl = SettingCacheImpl_Factory.create(application, moshiProvider, sharedPreferences);
    this.settingCache = DoubleCheck.provider((Provider) settingCacheImpl);
    // These two stay uncached, matching loggingInterceptor() and retrofit(); the RemoteApi built
    // from them is cached, so it is created only once.
    this.loggingInterceptor = LoggingInterceptorProvider.create(debug);
    this.retrofitProvider = HttpClientProvider.create(loggingInterceptor);
    this.remoteServiceProvider = DoubleCheck.provider(RemoteServiceProvider.create(retrofitProvider, moshiProvider));
    this.contextProvider = DoubleCheck.provider(ObjectFactoryProvider.create());
    this.baseUrlProvider = DoubleCheck.provider(ConfigNameProvider.create());
    this.apiKeyProvider = DoubleCheck.provider(ConfigStringProvider.create());
    // The remote setting source depends on the API, the local source, the application and two
    // configuration strings, and each of those is cached separately.
    this.settingRemoteImpl = SettingRemoteImplFactory.create(remoteServiceProvider, contextProvider, application, baseUrlProvider, apiKeyProvider);
    this.settingRepository = DoubleCheck.provider((Provider) settingRemoteImpl);
    this.settingService = DoubleCheck.provider(SettingServiceProvider.create(settingCache, settingRepository));
    this.settingUseCaseProvider = DoubleCheck.provider(SettingUseCaseProvider.create(settingService));
    this.torrentUseCaseProvider = DoubleCheck.provider(TorrentUseCaseProvider.create(settingService));
    this.playerUseCaseProvider = DoubleCheck.provider(PlayerUseCaseProvider.create(settingService));
    this.downloadUseCaseProvider = DoubleCheck.provider(DownloadUseCaseProvider.create(settingService));
    this.historyUseCaseProvider = DoubleCheck.provider(HistoryUseCaseProvider.create(settingService));
    this.favoriteUseCaseProvider = DoubleCheck.provider(FavoriteUseCaseProvider.create(settingService));
    this.torrentServiceProvider = DoubleCheck.provider(ApplicationServiceProvider.create(application));
    // One cached AdSource is passed to every ad and item factory below, so all of them share a
    // single instance.
    this.adProvider = DoubleCheck.provider(AdSourceFactory.create());
    this.contextHolder = DoubleCheck.provider((Provider) appModuleInstance);
    // Ad chain: the AdMob and Facebook interstitial loaders each receive the context and the ad
    // source. Each is cached as an AdLoader, and the two are then combined into one AdRepository.
    this.adManagerProvider = AdMobLoaderFactory.create(contextHolder, adProvider);
    this.adConfigProvider = DoubleCheck.provider((Provider) adManagerProvider);
    this.adRepositoryProvider = FacebookInterstitialLoaderFactory.create(contextHolder, adProvider);
    this.adRepositoryHolder = DoubleCheck.provider((Provider) adRepositoryProvider);
    this.adManagerImpl = AdRepositoryFactory.create(adProvider, adConfigProvider, adRepositoryHolder);
    this.adLoaderProvider = DoubleCheck.provider((Provider) adManagerImpl);
    // Second branch: a RemoteSource is cached, then wrapped by DelegatingItemSource, which is
    // itself cached as ItemSource.
    this.analyticsProvider = RemoteSourceFactory.create(contextHolder, adProvider);
    this.analyticsHolder = DoubleCheck.provider((Provider) analyticsProvider);
    this.trackerProvider = DelegatingItemSourceFactory.create(adProvider, analyticsHolder);
    this.trackerHolder = DoubleCheck.provider((Provider) trackerProvider);
    // AdManagerImpl joins the ad source, the ad repository and the item source; its cached
    // instance is what adManager() and getAnalytics() return as InterstitialAds.
    this.adManagerProvider2 = AdManagerImplFactory.create(adProvider, adLoaderProvider, trackerHolder);
    this.torrentRepositoryProvider = DoubleCheck.provider((Provider) adManagerProvider2);
    this.dispatcherProvider = DoubleCheck.provider(AnalyticsProvider.create(application));
    // All six schedulers and dispatchers come from the DispatcherModule passed to the constructor,
    // and each is cached after its first lookup.
    this.ioSchedulerProvider = DoubleCheck.provider(IoSchedulerProvider.create(dispatcherModuleArg));
    this.mainSchedulerProvider = DoubleCheck.provider(MainSchedulerProvider.create(dispatcherModuleArg));
    this.computationSchedulerProvider = DoubleCheck.provider(ComputationSchedulerProvider.create(dispatcherModuleArg));
    this.mainDispatcherProvider = DoubleCheck.provider(MainDispatcherProvider.create(dispatcherModuleArg));
    this.defaultDispatcherProvider = DoubleCheck.provider(DefaultDispatcherProvider.create(dispatcherModuleArg));
    this.ioDispatcherProvider = DoubleCheck.provider(IoDispatcherProvider.create(dispatcherModuleArg));
    this.analyticsSenderProvider = DoubleCheck.provider(AppRepositoryProvider.create(application));
    this.dispatcherModule = dispatcherModuleArg;
  }

  @Override
  public void onValue(AppModule module) {
  }

  @Override
  public TorrentStream torrentStreamClient() {
    return torrentStreamProvider.get();
  }

  @Override
  public Application application() {
    return application.get();
  }

  @Override
  public TorrentEngine sharedPreferencesProvider() {
    return networkClient.get();
  }

  @Override
  public DownloadRepository settingRepository() {
    return appRepository.get();
  }

  @Override
  public Moshi moshi() {
    return moshiProvider.get();
  }

  /**
   * Accessor names do not match the returned types. Pairs such as favoriteUseCase and
   * getPlayerPreferences read the same provider, so both return one shared instance.
   */
  @Override
  public TorrentFileUseCase favoriteUseCase() {
    return torrentUseCaseProvider.get();
  }

  @Override
  public TorrentSearchUseCase torrentUseCase() {
    return historyUseCaseProvider.get();
  }

  @Override
  public TorrentListUseCase historyUseCase() {
    return downloadUseCaseProvider.get();
  }

  @Override
  public UrlFetchUseCase downloadUseCase() {
    return playerUseCaseProvider.get();
  }

  @Override
  public common.Analytics dispatcherProvider() {
    return dispatcherProvider.get();
  }

  @Override
  public CoroutineDispatcher ioDispatcher() {
    return ioDispatcherProvider.get();
  }

  @Override
  public CoroutineDispatcher mainDispatcher() {
    return mainDispatcherProvider.get();
  }

  @Override
  public SettingLocalSource settingSource() {
    return contextProvider.get();
  }

  /**
   * Builds a new OkHttpClient on each call with a new interceptor, unlike the cached objects
   * returned elsewhere; getFileStore delegates here and behaves the same way.
   */
  @Override
  public OkHttpClient retrofit() {
    return HttpClientProvider.provideHttpClient(loggingInterceptor());
  }

  @Override
  public SettingsRepository settingUseCase() {
    return settingUseCaseProvider.get();
  }

  @Override
  public PlayerSettingsManager playerRepository() {
    return favoriteUseCaseProvider.get();
  }

  @Override
  public VideoLibrary torrentServiceClient() {
    return torrentServiceProvider.get();
  }

  @Override
  public InterstitialAds adManager() {
    return torrentRepositoryProvider.get();
  }

  @Override
  public OkHttpClient getFileStore() {
    return retrofit();
  }

  @Override
  public VideoLibrary getClock() {
    return torrentServiceProvider.get();
  }

  @Override
  public TorrentListUseCase getSettings() {
    return downloadUseCaseProvider.get();
  }

  @Override
  public SettingsRepository getCache() {
    return settingUseCaseProvider.get();
  }

  @Override
  public app.core.Analytics getDatabase() {
    return analyticsSenderProvider.get();
  }

  @Override
  public PlayerSettingsManager getLogger() {
    return favoriteUseCaseProvider.get();
  }

  @Override
  public CoroutineDispatcher getMainDispatcher() {
    return mainDispatcherProvider.get();
  }

  @Override
  public CoroutineDispatcher getIoDispatcher() {
    return ioDispatcherProvider.get();
  }

  @Override
  public UrlFetchUseCase getNetworkClient() {
    return playerUseCaseProvider.get();
  }

  @Override
  public TorrentSearchUseCase getPreferences() {
    return historyUseCaseProvider.get();
  }

  @Override
  public TorrentFileUseCase getPlayerPreferences() {
    return torrentUseCaseProvider.get();
  }

  @Override
  public SettingLocalSource getImageLoader() {
    return contextProvider.get();
  }

  @Override
  public CoroutineScope getCoroutineScope() {
    // Delegates every call to the module, so whether the same scope comes back depends on
    // provideAppScope.
    return dispatcherModule.provideAppScope();
  }

  @Override
  public Moshi getMoshi() {
    return moshiProvider.get();
  }

  /**
   * Returns the process-wide GlobalScope singleton, not the module's app scope that
   * getCoroutineScope returns.
   */
  @Override
  public GlobalScope getScope() {
    return GlobalScope.INSTANCE;
  }

  @Override
  public InterstitialAds getAnalytics() {
    return torrentRepositoryProvider.get();
  }

  @Override
  public Application getContext() {
    return application.get();
  }

  @Override
  public TorrentStream getTorrentEngine() {
    return torrentStreamProvider.get();
  }

  /**
   * The AppComponent.Factory returned by builder(). It creates a fresh DispatcherModule itself, so
   * callers supply only the flag source and the app module.
   */
  public static final class Builder implements AppComponent.Factory {
    @Override
    public AppComponent create(FlagSource appFlagsModuleArg, AppModule appModuleArg) {
      // Dagger's checkNotNull throws NullPointerException on null, so a missing argument fails
      // here rather than at first use inside the graph.
      Preconditions.checkNotNull(appFlagsModuleArg);
      Preconditions.checkNotNull(appModuleArg);
      return new DaggerAppComponent(appFlagsModuleArg, new DispatcherModule(), appModuleArg);
    }
  }
}
