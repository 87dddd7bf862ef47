/*
 * Builds and holds the object graph used to inject a HomeFragment. Builder.create checks its three
 * inputs and calls the constructor, which runs initialize once to wire the providers so that each
 * exists before the providers that take it: the shared repository first, then the use cases built
 * on it, then HomeViewModel, a one-entry ViewModel map and a cached ViewModelProvider.Factory.
 * onValue injects a fragment with that factory and an IO dispatcher read from the parent
 * component. Providers wrapped in DoubleCheck keep one instance for this component's life, and the
 * nested provider classes query the parent again on every get().
 */
package app.home.di;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.component.AppComponent;
import common.Analytics;
import app.core.ViewModelFactory;
import app.core.ViewModelFactoryProvider;
import app.di.providers.PreferenceStore;
import app.di.providers.PreferencesProvider;
import app.media2.FileVideoSource;
import app.media2.TorrentFileRepositoryImpl;
import media.TorrentFileRepositoryImpl_Factory;
import app.media2.VideoLibrary;
import app.movie.store.ItemRepository;
import app.provider.ControllerFactory;
import app.provider.FilteredItemsUseCase;
import app.provider.SearchUseCase;
import app.provider.ServiceFactory;
import app.torrent.usecase.SettingsRepository;
import ads.InterstitialAds;
import dashboard.cache.DashboardCache;
import dashboard.cache.DashboardCacheImpl_Factory;
import repository.DashboardRepository_Factory;
import domain.usecase2.FileItemRepository;
import domain.FileItemRepository_Factory;
import domain.usecase2.HistoryRepository;
import domain.HistoryRepository_Factory;
import playback.state.HomeViewModelFactory;
import app.home.inject.HomeFragmentMembersInjector;
import app.di.providers2.ClientProvider;
import app.di.providers2.SubtitleTrackObserver;

import com.squareup.moshi.Moshi;
import com.gallavo.torrentplayer.dashboard.data.repository.source.cache.DashboardCacheImpl;
import com.gallavo.torrentplayer.dashboard.home.HomeFragment;
import com.gallavo.torrentplayer.dashboard.home.viewmodel.HomeViewModel;

import java.util.Map;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeComponentImpl implements HomeFragmentComponent {

    /**
     * Kept after initialize because injectFragment asks it for the IO dispatcher on every
     * injection.
     */
    public final AppComponent parentComponent;

    public Provider<Moshi> moshiProvider;

    public Provider<SharedPreferences> sharedPreferencesProvider;

    public Provider<DashboardCacheImpl> dashboardCacheProvider;

    /**
     * Same DoubleCheck-cached DashboardCacheImpl, typed as DashboardCache, so every consumer
     * shares one cache.
     */
    public Provider<DashboardCache> dashboardRepositoryProvider;

    public Provider<VideoLibrary> searchRepositoryProvider;

    public Provider<TorrentFileRepositoryImpl> searchDataSourceProvider;

    public Provider<FileVideoSource> searchRemoteProvider;

    /**
     * Cached, so all five use-case providers built from it share a single repository instance.
     */
    public Provider<ItemRepository> apiServiceProvider;

    public Provider<FilteredItemsUseCase> homeRepositoryProvider;

    public Provider<SubtitleTrackObserver> homeRemoteSourceProvider;

    public Provider<HistoryRepository> httpClientProvider;

    public Provider<SettingsRepository> preferencesRepositoryProvider;

    public Provider<FileItemRepository> downloadClientProvider;

    public Provider<SearchUseCase> homeLocalSourceProvider;

    public Provider<InterstitialAds> settingsManagerProvider;

    public Provider<Analytics> sessionRepositoryProvider;

    public Provider<Application> applicationProvider;

    public Provider<CoroutineDispatcher> ioDispatcherProvider;

    public Provider<HomeViewModel> homeViewModelProvider;

    public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders;

    public Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * Cached, so each fragment injected through this component receives the same factory object.
     */
    public Provider<ViewModelProvider.Factory> viewModelFactory;

    public HomeComponentImpl(PreferenceStore preferenceStoreParam, final AppComponent appComponent,
            HomeFragment homeFragmentParam) {
        // Set before initialize runs, so the parent is already stored when any provider is built.
        this.parentComponent = appComponent;
        initialize(preferenceStoreParam, appComponent, homeFragmentParam);
    }

    /**
     * The returned Builder rejects null inputs before it constructs the component.
     */
    public static HomeFragmentComponent.Factory builder() {
        return new Builder();
    }

    /**
     * Each factory reads the fields it receives at the moment it is created. A provider used
     * before its own assignment would be passed as null and fail only later, on get(), so the
     * statement order must follow the dependencies.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final PreferenceStore preferenceStoreParam,
            final AppComponent appComponent, final HomeFragment homeFragmentParam) {
        this.moshiProvider = new MoshiProvider(appComponent);
        // DoubleCheck keeps the first SharedPreferences it creates, so the whole component shares
        // one instance.
        this.sharedPreferencesProvider =
                DoubleCheck.provider(PreferencesProvider.create(preferenceStoreParam));
        this.dashboardCacheProvider =
                DashboardCacheImpl_Factory.create(moshiProvider, sharedPreferencesProvider);
        // The raw cast re-types DashboardCacheImpl as DashboardCache, and the DoubleCheck wrapper
        // makes dashboardCacheProvider produce one shared cache.
        this.dashboardRepositoryProvider = DoubleCheck.provider((Provider) dashboardCacheProvider);
        // Returns appComponent.getClock() on each get(), with a null check.
        this.searchRepositoryProvider = new SearchRepositoryProvider(appComponent);
        this.searchDataSourceProvider =
                TorrentFileRepositoryImpl_Factory.create(searchRepositoryProvider);
        // Same pattern as the cache: the cast re-types the value and DoubleCheck keeps one
        // instance.
        this.searchRemoteProvider = DoubleCheck.provider((Provider) searchDataSourceProvider);
        this.apiServiceProvider = DoubleCheck.provider(
                DashboardRepository_Factory.create(dashboardRepositoryProvider, searchRemoteProvider));
        // These five providers take the shared repository and are not wrapped in DoubleCheck here,
        // so any caching depends on the factories themselves.
        this.homeRepositoryProvider = ServiceFactory.create(apiServiceProvider);
        this.homeRemoteSourceProvider = ClientProvider.of(apiServiceProvider);
        this.httpClientProvider = HistoryRepository_Factory.create(apiServiceProvider);
        this.preferencesRepositoryProvider = new PreferencesRepositoryProvider(appComponent);
        this.downloadClientProvider = FileItemRepository_Factory.create(apiServiceProvider);
        this.homeLocalSourceProvider = ControllerFactory.create(apiServiceProvider);
        this.settingsManagerProvider = new SettingsManagerProvider(appComponent);
        this.sessionRepositoryProvider = new SessionRepositoryProvider(appComponent);
        this.applicationProvider = new ApplicationProvider(appComponent);
        this.ioDispatcherProvider = new DispatcherProvider(appComponent);
        // Arguments must stay in the parameter order of HomeViewModelFactory.create; the ten
        // providers assigned above feed it.
        this.homeViewModelProvider = HomeViewModelFactory.create(homeRepositoryProvider,
                homeRemoteSourceProvider, httpClientProvider, preferencesRepositoryProvider,
                downloadClientProvider, homeLocalSourceProvider, settingsManagerProvider,
                sessionRepositoryProvider, applicationProvider, ioDispatcherProvider);
        // The map holds one entry, HomeViewModel.class, bound through a raw cast to the generic
        // ViewModel provider type.
        this.viewModelProviders = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1)
                .put(HomeViewModel.class, (Provider) homeViewModelProvider)
                .build();
        this.viewModelFactoryProvider = ViewModelFactoryProvider.create(viewModelProviders);
        this.viewModelFactory = DoubleCheck.provider((Provider) viewModelFactoryProvider);
    }

    @Override
    public void onValue(HomeFragment fragment) {
        injectFragment(fragment);
    }

    /**
     * The factory comes from the cached provider. The dispatcher comes straight from the parent
     * each time, and checkNotNullFromComponent throws if the parent returns null. The same
     * fragment instance is returned.
     */
    public final HomeFragment injectFragment(HomeFragment instance) {
        HomeFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
        HomeFragmentMembersInjector.injectDispatcher(instance,
                Preconditions.checkNotNullFromComponent(parentComponent.getIoDispatcher()));
        return instance;
    }

    /**
     * create takes (appComponent, preferenceStore, homeFragment), but the constructor takes
     * preferenceStore first, so the arguments are reordered here.
     */
    public static final class Builder implements HomeFragmentComponent.Factory {
        @Override
        public HomeFragmentComponent create(AppComponent appComponent,
                PreferenceStore preferenceStore, HomeFragment homeFragment) {
            Preconditions.checkNotNull(appComponent);
            Preconditions.checkNotNull(preferenceStore);
            Preconditions.checkNotNull(homeFragment);
            return new HomeComponentImpl(preferenceStore, appComponent, homeFragment);
        }
    }

    /**
     * Each nested provider holds the parent component and asks it again on every get(), with no
     * caching, and throws if the parent returns null.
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

    /**
     * Returns appComponent.dispatcherProvider() as the Analytics value.
     */
    public static class SessionRepositoryProvider implements Provider<Analytics> {
        public final AppComponent appComponent;

        public SessionRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Analytics get() {
            return Preconditions.checkNotNullFromComponent(appComponent.dispatcherProvider());
        }
    }

    /**
     * Returns appComponent.getAnalytics() as the InterstitialAds value.
     */
    public static class SettingsManagerProvider implements Provider<InterstitialAds> {
        public final AppComponent appComponent;

        public SettingsManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public InterstitialAds get() {
            return Preconditions.checkNotNullFromComponent(appComponent.getAnalytics());
        }
    }

    public static class PreferencesRepositoryProvider implements Provider<SettingsRepository> {
        public final AppComponent appComponent;

        public PreferencesRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SettingsRepository get() {
            // The SettingsRepository value is whatever appComponent.getCache() returns.
            return Preconditions.checkNotNullFromComponent(appComponent.getCache());
        }
    }

    public static class SearchRepositoryProvider implements Provider<VideoLibrary> {
        public final AppComponent appComponent;

        public SearchRepositoryProvider(AppComponent appComponent) {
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
}
