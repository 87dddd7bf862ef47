/*
 * Wires the stream screen. SharedPreferences from the PreferenceStore and Moshi from the parent
 * AppComponent build a stream cache, which, memoized as an ItemStore, yields a memoized
 * PlaylistRepository. Two repositories built on that, plus four objects read from the parent, feed
 * the StreamViewModel provider, the sole entry of a class-keyed map behind a memoized
 * ViewModelFactory. The constructor sets appComponent and then builds the chain, and each inject
 * hands the fragment that factory plus the parent's getAnalytics value.
 */
package app.stream.injection;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.squareup.moshi.Moshi;
import com.gallavo.torrentplayer.dashboard.data.stream.repository.source.cache.StreamCacheImpl;
import com.gallavo.torrentplayer.dashboard.stream.StreamFragment;
import com.gallavo.torrentplayer.dashboard.stream.viewmodel.StreamViewModel;

import app.core.Analytics;
import app.component.AppComponent;
import ads.InterstitialAds;
import app.core.ViewModelFactory;
import app.core.ViewModelFactoryProvider;
import app.data.playlist.PlaylistRepository;
import app.di.providers.PreferenceStore;
import app.di.providers.PreferencesProvider;
import app.stream.fragment.StreamFragmentInjector;
import app.torrent.usecase.SettingsRepository;

import di.stream.cache.ItemStore;
import di.stream.cache.StreamCacheFactory;
import di.stream.viewmodel.StreamViewModelFactory;

import kotlinx.coroutines.CoroutineDispatcher;

import service.usecase.HistoryRepository;
import service.usecase.HistoryRepositoryFactory;
import service.usecase.RepositoryProvider;
import service.usecase.RepositoryProviderFactory;

import zenleza.ProviderFactory;

import injection.CachingProvider;
import injection.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.MapProviderFactory;

public final class StreamComponent implements StreamComponentFactory {
  public Provider<SharedPreferences> sharedPreferences;

  public Provider<Moshi> moshiProvider;

  public Provider<StreamCacheImpl> streamCache;

  public Provider<ItemStore> httpClient;

  public Provider<PlaylistRepository> retrofit;

  public Provider<RepositoryProvider> streamRemoteSource;

  public Provider<HistoryRepository> streamLocalSource;

  public Provider<SettingsRepository> repositoryProvider;

  public Provider<Analytics> sessionProvider;

  public Provider<InterstitialAds> configProvider;

  public Provider<CoroutineDispatcher> dispatcherProvider;

  public Provider<StreamViewModel> streamViewModelProvider;

  public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviderMap;

  public Provider<ViewModelFactory> viewModelFactoryDelegate;

  public Provider<ViewModelProvider.Factory> viewModelFactory;

  public final AppComponent appComponent;

  /**
   * The field is set before initialize runs because injectFragment later reads appComponent from
   * the field for the ad source lookup.
   */
  public StreamComponent(PreferenceStore prefStore, AppComponent appComponent, StreamFragment streamFragment) {
    this.appComponent = appComponent;
    initialize(prefStore, appComponent, streamFragment);
  }

  public static StreamComponentFactory.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final PreferenceStore prefStore, final AppComponent appComponent,
      final StreamFragment streamFragment) {
    this.moshiProvider = new MoshiProvider(appComponent);
    // CachingProvider memoizes, so every consumer in this component shares one SharedPreferences.
    this.sharedPreferences = CachingProvider.provider(PreferencesProvider.create(prefStore));
    this.streamCache = StreamCacheFactory.create(moshiProvider, sharedPreferences);
    // Nothing else reads streamCache, so memoizing this wrapper means the stream cache is built at
    // most once per component.
    this.httpClient = CachingProvider.provider((Provider) streamCache);
    // Also memoized, so the remote and local sources below share one PlaylistRepository within
    // this component.
    this.retrofit = CachingProvider.provider(ProviderFactory.create(httpClient));
    this.streamRemoteSource = RepositoryProviderFactory.create(retrofit);
    this.streamLocalSource = HistoryRepositoryFactory.create(retrofit);
    // The next four read from the parent on each get: getCache as SettingsRepository, getDatabase
    // as Analytics, getAnalytics as InterstitialAds, and the IO dispatcher.
    this.repositoryProvider = new SettingsRepositoryProvider(appComponent);
    this.sessionProvider = new SessionProvider(appComponent);
    this.configProvider = new ConfigProvider(appComponent);
    this.dispatcherProvider = new DispatcherProvider(appComponent);
    // The ads provider is passed before the analytics provider; this order must match
    // StreamViewModelFactory.create.
    this.streamViewModelProvider = StreamViewModelFactory.create(streamRemoteSource, streamLocalSource, repositoryProvider, configProvider, sessionProvider, dispatcherProvider);
    // The map holds one entry keyed by StreamViewModel.class; the raw cast lets the typed provider
    // stand in as a Provider<ViewModel>.
    this.viewModelProviderMap = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put(StreamViewModel.class, (Provider) streamViewModelProvider).build();
    this.viewModelFactoryDelegate = ViewModelFactoryProvider.create(viewModelProviderMap);
    this.viewModelFactory = CachingProvider.provider((Provider) viewModelFactoryDelegate);
  }

  @Override
  public void inject(StreamFragment fragment) {
    injectFragment(fragment);
  }

  /**
   * viewModelFactory is memoized, so every fragment injected through this component gets the same
   * factory.
   */
  public final StreamFragment injectFragment(StreamFragment instance) {
    // The ad source (the parent's getAnalytics) is fetched at injection time and must be
    // non-null. The same fragment is returned.
    StreamFragmentInjector.setViewModelFactory(instance, viewModelFactory.get());
    StreamFragmentInjector.setAnalytics(instance, Preconditions.checkNotNull(appComponent.getAnalytics()));
    return instance;
  }

  /**
   * Checks all three arguments for null, then passes prefStore first, matching the constructor's
   * parameter order.
   */
  public static final class Builder implements StreamComponentFactory.Builder {
    @Override
    public StreamComponentFactory create(AppComponent appComponent, PreferenceStore prefStore,
        StreamFragment fragment) {
      Preconditions.checkNotNull(appComponent);
      Preconditions.checkNotNull(prefStore);
      Preconditions.checkNotNull(fragment);
      return new StreamComponent(prefStore, appComponent, fragment);
    }
  }

  /**
   * Re-reads the parent's IO dispatcher on each get; the parent must not return null.
   */
  public static class DispatcherProvider implements Provider<CoroutineDispatcher> {
    public final AppComponent appComponent;

    public DispatcherProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CoroutineDispatcher get() {
      return Preconditions.checkNotNull(appComponent.getIoDispatcher());
    }
  }

  /**
   * Supplies appComponent.getCache() as the SettingsRepository each time it is asked.
   */
  public static class SettingsRepositoryProvider implements Provider<SettingsRepository> {
    public final AppComponent appComponent;

    public SettingsRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SettingsRepository get() {
      return Preconditions.checkNotNull(appComponent.getCache());
    }
  }

  /**
   * Supplies appComponent.getAnalytics() as the InterstitialAds value, the same getter
   * injectFragment passes to setAnalytics.
   */
  public static class ConfigProvider implements Provider<InterstitialAds> {
    public final AppComponent appComponent;

    public ConfigProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public InterstitialAds get() {
      return Preconditions.checkNotNull(appComponent.getAnalytics());
    }
  }

  /**
   * Supplies appComponent.getDatabase() as the Analytics value on each get.
   */
  public static class SessionProvider implements Provider<Analytics> {
    public final AppComponent appComponent;

    public SessionProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Analytics get() {
      return Preconditions.checkNotNull(appComponent.getDatabase());
    }
  }

  /**
   * Supplies the parent's Moshi on each get; it feeds only the stream cache factory.
   */
  public static class MoshiProvider implements Provider<Moshi> {
    public final AppComponent appComponent;

    public MoshiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Moshi get() {
      return Preconditions.checkNotNull(appComponent.getMoshi());
    }
  }
}
