/*
 * Assembles the dependency graph SearchFragment needs and injects it. The constructor runs
 * initialize, which chains factory providers built from AppComponent accessors and the
 * PreferenceStore into a SearchViewModel provider. That provider goes into a one-entry class-keyed
 * map, and the resulting ViewModelFactory is wrapped as a ViewModelProvider.Factory. onValue then
 * injects that factory and the IO dispatcher into the fragment. The nested provider classes each
 * adapt one AppComponent accessor and call it again on every get.
 */
package talvinor;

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
import app.home.pager.SearchFragmentMembersInjector;
import app.media2.FileVideoSource;
import app.media2.TorrentFileRepositoryImpl;
import media.TorrentFileRepositoryImpl_Factory;
import app.media2.VideoLibrary;
import app.movie.store.ItemRepository;
import app.torrent.usecase.SettingsRepository;
import app.torrent.usecase.TorrentFileUseCase;
import app.torrent.usecase.TorrentSearchUseCase;
import ads.InterstitialAds;
import dashboard.cache.DashboardCache;
import dashboard.cache.DashboardCacheImpl_Factory;
import repository.DashboardRepository_Factory;
import domain.usecase2.HistoryRepository;
import domain.HistoryRepository_Factory;
import domain.usecase2.SuggestionsUseCase;
import domain.SuggestionsUseCase_Factory;
import viewmodels.SearchViewModel_Factory;

import com.squareup.moshi.Moshi;
import com.gallavo.torrentplayer.dashboard.data.repository.source.cache.DashboardCacheImpl;
import com.gallavo.torrentplayer.dashboard.search.SearchFragment;
import com.gallavo.torrentplayer.dashboard.search.viewmodel.SearchViewModel;

import injection.CachingProvider;
import injection.MapProvider;
import injection.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

import java.util.Map;

/**
 * Wires the dependencies of SearchFragment.
 */
public final class SearchComponent implements SearchComponent2 {
    /**
     * Each provider field is assigned once by initialize during construction.
     */
    public Provider<Application> applicationProvider;

    public Provider<CoroutineDispatcher> dispatcherProvider;

    public Provider<InterstitialAds> settingsProvider;

    public Provider<Analytics> routerProvider;

    public Provider<TorrentFileUseCase> repositoryProvider;

    public Provider<TorrentSearchUseCase> useCaseProvider;

    public Provider<SettingsRepository> resourceProvider;

    public Provider<VideoLibrary> apiServiceProvider;

    public Provider<TorrentFileRepositoryImpl> apiClientProvider;

    public Provider<FileVideoSource> apiInterceptorProvider;

    public Provider<ItemRepository> retrofitProvider;

    public Provider<SuggestionsUseCase> searchRepositoryProvider;

    public Provider<HistoryRepository> searchUseCaseProvider;

    public Provider<Moshi> moshiProvider;

    public Provider<SharedPreferences> sharedPreferencesProvider;

    public Provider<DashboardCacheImpl> dashboardCacheProvider;

    public Provider<DashboardCache> dataSourceProvider;

    public Provider<SearchViewModel> searchViewModelProvider;

    public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelFactoriesProvider;

    public Provider<ViewModelFactory> searchStoreProvider;

    public Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    /**
     * Kept for injectSearchFragment, which reads the IO dispatcher from it directly instead of
     * through dispatcherProvider.
     */
    public final AppComponent dependencies;

    public SearchComponent(PreferenceStore prefsStoreModule,
                            AppComponent appComponent, SearchFragment fragment) {

        // Assigned before initialize runs, although initialize itself reads only its parameters.
        this.dependencies = appComponent;
        initialize(prefsStoreModule, appComponent, fragment);

    }

    /**
     * Each call returns a new ComponentFactory, which checks its arguments before building.
     */
    public static SearchComponent2.SearchComponentFactory builder() {
        return new ComponentFactory();
    }

    /**
     * Order matters: each factory captures the provider references it is given at that moment, so
     * a field must be assigned before any later line passes it on; moving the moshiProvider line
     * below dashboardCacheProvider, for example, would hand DashboardCacheImpl_Factory a null
     * provider.
     */
    public final void initialize(final PreferenceStore prefsStoreModule,
                            final AppComponent appComponent, final SearchFragment fragment) {
        this.moshiProvider = new MoshiProvider(appComponent);
        this.sharedPreferencesProvider = CachingProvider.provider(PreferencesProvider.create(prefsStoreModule));
        this.dashboardCacheProvider = DashboardCacheImpl_Factory.create(moshiProvider, sharedPreferencesProvider);
        // This raw Provider cast, like the ones below, lets a provider of one declared type fill a
        // field of another; being unchecked, it skips the generic type check at compile time.
        this.dataSourceProvider = CachingProvider.provider((Provider) dashboardCacheProvider);
        this.apiServiceProvider = new ApiProvider(appComponent);
        this.apiClientProvider = TorrentFileRepositoryImpl_Factory.create(apiServiceProvider);
        this.apiInterceptorProvider = CachingProvider.provider((Provider) apiClientProvider);
        // retrofitProvider, built from the dashboard cache and the file repository, is the single
        // source from which both SuggestionsUseCase (searchRepositoryProvider) and
        // HistoryRepository (searchUseCaseProvider) are created.
        this.retrofitProvider = CachingProvider.provider(DashboardRepository_Factory.create(dataSourceProvider, apiInterceptorProvider));
        this.searchRepositoryProvider = SuggestionsUseCase_Factory.create(retrofitProvider);
        // Constructing these adapters only stores appComponent, so none of its accessors runs
        // until a get.
        this.resourceProvider = new ResourceProvider(appComponent);
        this.useCaseProvider = new UseCaseProvider(appComponent);
        this.repositoryProvider = new RepositoryProvider(appComponent);
        this.searchUseCaseProvider = HistoryRepository_Factory.create(retrofitProvider);
        this.settingsProvider = new SettingsProvider(appComponent);
        this.routerProvider = new ConfigProvider(appComponent);
        this.applicationProvider = new ApplicationProvider(appComponent);
        this.dispatcherProvider = new DispatcherProvider(appComponent);
        this.searchViewModelProvider = SearchViewModel_Factory.create(searchRepositoryProvider, resourceProvider, useCaseProvider, repositoryProvider, searchUseCaseProvider, settingsProvider, routerProvider, applicationProvider, dispatcherProvider);
        // The 1 passed to builder matches the single putEntry call, which maps
        // SearchViewModel.class to searchViewModelProvider.
        this.viewModelFactoriesProvider = MapProvider.<Class<? extends ViewModel>, ViewModel>builder(1).putEntry(SearchViewModel.class, (Provider) searchViewModelProvider).build();
        this.searchStoreProvider = ViewModelFactoryProvider.create(viewModelFactoriesProvider);
        // This wrapped factory is what injectSearchFragment hands to the fragment.
        this.viewModelFactoryProvider = CachingProvider.provider((Provider) searchStoreProvider);
    }

    @Override
    public void onValue(SearchFragment fragment) {
        // The SearchComponent2 entry point; it injects the fragment and discards the returned
        // instance.
        injectSearchFragment(fragment);
    }

    public final SearchFragment injectSearchFragment(SearchFragment instance) {
        // The factory is fetched from viewModelFactoryProvider at injection time; the IO
        // dispatcher is then read from AppComponent and passed through checkNotNullFromComponent
        // before being injected.
        SearchFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        SearchFragmentMembersInjector.injectDispatcher(instance, Preconditions.checkNotNullFromComponent(dependencies.getIoDispatcher()));
        return instance;
    }

    public static final class ComponentFactory implements SearchComponentFactory {
        @Override
        public SearchComponent2 create(AppComponent entryPoint, PreferenceStore prefsStoreModule,
                                       SearchFragment fragment) {
            // All three arguments are checked before construction; the constructor takes
            // prefsStoreModule first and entryPoint second, the reverse of this method's parameter
            // order.
            Preconditions.checkNotNull(entryPoint);
            Preconditions.checkNotNull(prefsStoreModule);
            Preconditions.checkNotNull(fragment);
            return new SearchComponent(prefsStoreModule,entryPoint, fragment);
        }
    }

    /**
     * Each nested provider keeps AppComponent and calls one accessor on every get, storing nothing
     * between calls. This one and injectSearchFragment read the same getIoDispatcher accessor, one
     * for the view model and one for the fragment.
     */
    public static class DispatcherProvider implements Provider<CoroutineDispatcher> {
        public final AppComponent dependencies;

        public DispatcherProvider(AppComponent dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public CoroutineDispatcher get() {
            return Preconditions.checkNotNullFromComponent(dependencies.getIoDispatcher());
        }
    }

    /**
     * Here and in the classes below, the accessor a provider calls is not named after the type it
     * supplies, so trace each dependency by the accessor rather than by the class name.
     */
    public static class ConfigProvider implements Provider<Analytics> {
        public final AppComponent dependencies;

        public ConfigProvider(AppComponent dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public Analytics get() {
            return Preconditions.checkNotNullFromComponent(dependencies.dispatcherProvider());
        }
    }

    public static class ApplicationProvider implements Provider<Application> {
        public final AppComponent dependencies;

        public ApplicationProvider(AppComponent dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNullFromComponent(dependencies.getContext());
        }
    }

    public static class SettingsProvider implements Provider<InterstitialAds> {
        public final AppComponent dependencies;

        public SettingsProvider(AppComponent dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public InterstitialAds get() {
            return Preconditions.checkNotNullFromComponent(dependencies.getAnalytics());
        }
    }

    public static class RepositoryProvider implements Provider<TorrentFileUseCase> {
        public final AppComponent dependencies;

        public RepositoryProvider(AppComponent dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public TorrentFileUseCase get() {
            return Preconditions.checkNotNullFromComponent(dependencies.getPlayerPreferences());
        }
    }

    public static class UseCaseProvider implements Provider<TorrentSearchUseCase> {
        public final AppComponent dependencies;

        public UseCaseProvider(AppComponent dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public TorrentSearchUseCase get() {
            return Preconditions.checkNotNullFromComponent(dependencies.getPreferences());
        }
    }

    public static class ResourceProvider implements Provider<SettingsRepository> {
        public final AppComponent dependencies;

        public ResourceProvider(AppComponent dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public SettingsRepository get() {
            return Preconditions.checkNotNullFromComponent(dependencies.getCache());
        }
    }

    public static class ApiProvider implements Provider<VideoLibrary> {
        public final AppComponent dependencies;

        public ApiProvider(AppComponent dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public VideoLibrary get() {
            return Preconditions.checkNotNullFromComponent(dependencies.getClock());
        }
    }

    /**
     * Feeds DashboardCacheImpl_Factory through moshiProvider, which initialize assigns first.
     */
    public static class MoshiProvider implements Provider<Moshi> {
        public final AppComponent dependencies;

        public MoshiProvider(AppComponent dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public Moshi get() {
            return Preconditions.checkNotNullFromComponent(dependencies.getMoshi());
        }
    }
}
