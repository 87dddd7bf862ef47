/*
 * Builds and holds the object graph behind the rename dialog. The factory checks its three
 * arguments and creates the component, and the constructor wires every provider at once. onValue
 * then gives the fragment the view-model factory. Providers wrapped in CachingProvider hand out
 * one instance per component, and the rest build anew on each get. So the dashboard cache, the
 * file source, the ItemRepository and the ViewModelFactory are shared, while each DetailUseCase
 * and view model is new.
 */
package home.rename;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gallavo.torrentplayer.dashboard.data.repository.source.cache.DashboardCacheImpl;
import com.gallavo.torrentplayer.dashboard.home.rename.HomeRenameFragment;
import com.gallavo.torrentplayer.dashboard.home.rename.HomeRenameViewModel;
import com.squareup.moshi.Moshi;

import java.util.Map;

import javax.inject.Provider;

import app.component.AppComponent;
import app.core.ViewModelFactory;
import app.core.ViewModelFactoryProvider;
import app.di.providers.PreferenceStore;
import app.di.providers.PreferencesProvider;
import app.media2.FileVideoSource;
import app.media2.TorrentFileRepositoryImpl;
import app.media2.VideoLibrary;
import app.movie.store.ItemRepository;
import app.provider.DetailUseCase;
import app.provider.ManagerFactory;
import dashboard.cache.DashboardCache;
import dashboard.cache.DashboardCacheImpl_Factory;
import injection.CachingProvider;
import injection.MapProvider;
import injection.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;
import media.TorrentFileRepositoryImpl_Factory;
import repository.DashboardRepository_Factory;

/**
 * Wires the rename dialog's object graph for one HomeRenameFragment: the dashboard cache and the
 * file source behind one ItemRepository, the DetailUseCase that renames through it, and a
 * ViewModelFactory that builds the HomeRenameViewModel on the io dispatcher.
 */
public final class DaggerHomeRenameComponent implements HomeRenameComponent {

    /**
     * The entry point for callers; the returned factory keeps no state.
     */
    public static HomeRenameComponent.Factory factory() {
        return new Factory_();
    }

    public Provider<Moshi> moshiProvider;
    public Provider<SharedPreferences> sharedPreferencesProvider;
    public Provider<DashboardCacheImpl> dashboardCacheImplProvider;
    public Provider<DashboardCache> dashboardCacheProvider;
    public Provider<VideoLibrary> videoLibraryProvider;
    public Provider<TorrentFileRepositoryImpl> fileRepositoryImplProvider;
    public Provider<FileVideoSource> fileSourceProvider;
    public Provider<ItemRepository> itemRepositoryProvider;
    public Provider<DetailUseCase> detailUseCaseProvider;
    public Provider<CoroutineDispatcher> ioDispatcherProvider;
    public Provider<HomeRenameViewModel> homeRenameViewModelProvider;
    public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders;
    public Provider<ViewModelFactory> viewModelFactoryProvider;
    public Provider<ViewModelProvider.Factory> viewModelFactory;

    public DaggerHomeRenameComponent(PreferenceStore dataStore, AppComponent appComponent) {
        initialize(dataStore, appComponent);
    }

    /**
     * Order matters: each provider is built from the ones assigned above it.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void initialize(final PreferenceStore dataStore, final AppComponent appComponent) {
        // Read from the app component on every get; it throws NullPointerException if the getter
        // returns null.
        this.moshiProvider = () -> Preconditions.checkNotNullFromComponent(appComponent.getMoshi());
        // Built from the given store, once per component.
        this.sharedPreferencesProvider = CachingProvider.provider(PreferencesProvider.create(dataStore));
        this.dashboardCacheImplProvider =
                DashboardCacheImpl_Factory.create(moshiProvider, sharedPreferencesProvider);
        // The raw cast lets the cached DashboardCacheImpl serve as the DashboardCache the
        // repository asks for.
        this.dashboardCacheProvider = CachingProvider.provider((Provider) dashboardCacheImplProvider);
        // Like moshi, checked for null on each get.
        this.videoLibraryProvider = () -> Preconditions.checkNotNullFromComponent(appComponent.getClock());
        this.fileRepositoryImplProvider = TorrentFileRepositoryImpl_Factory.create(videoLibraryProvider);
        // Cached the same way as the dashboard cache, so the file source and the repository built
        // on it exist at most once each.
        this.fileSourceProvider = CachingProvider.provider((Provider) fileRepositoryImplProvider);
        this.itemRepositoryProvider = CachingProvider.provider(
                DashboardRepository_Factory.create(dashboardCacheProvider, fileSourceProvider));
        // Not wrapped in CachingProvider, unlike the repository it reads from.
        this.detailUseCaseProvider = ManagerFactory.create(itemRepositoryProvider);
        this.ioDispatcherProvider =
                () -> Preconditions.checkNotNullFromComponent(appComponent.getIoDispatcher());
        // Receives the current values of the two provider fields, so those must be assigned first;
        // if the order changed, null would be stored and get would fail.
        this.homeRenameViewModelProvider =
                new HomeRenameViewModelProvider(detailUseCaseProvider, ioDispatcherProvider);
        // A map with one entry keyed by HomeRenameViewModel's class; builder(1) sizes it for that
        // single entry.
        this.viewModelProviders = MapProvider.<Class<? extends ViewModel>, ViewModel>builder(1)
                .putEntry(HomeRenameViewModel.class, (Provider) homeRenameViewModelProvider)
                .build();
        this.viewModelFactoryProvider = ViewModelFactoryProvider.create(viewModelProviders);
        // Cached, so every onValue on this component hands out the same ViewModelFactory instance.
        this.viewModelFactory = CachingProvider.provider((Provider) viewModelFactoryProvider);
    }

    @Override
    public void onValue(HomeRenameFragment fragment) {
        // With the cache above, injecting the same component twice gives the fragment the same
        // factory.
        fragment.setViewModelFactory(viewModelFactory.get());
    }

    /** Builds a new HomeRenameViewModel on each get(). */
    public static final class HomeRenameViewModelProvider implements injection.Factory<HomeRenameViewModel> {
        /**
         * The two providers are read only inside get, so each view model gets the DetailUseCase
         * and dispatcher current at that moment.
         */
        public final Provider<DetailUseCase> repositoryProvider;
        public final Provider<CoroutineDispatcher> dispatcherProvider;

        public HomeRenameViewModelProvider(Provider<DetailUseCase> repositoryProvider,
                Provider<CoroutineDispatcher> dispatcherProvider) {
            this.repositoryProvider = repositoryProvider;
            this.dispatcherProvider = dispatcherProvider;
        }

        @Override
        public HomeRenameViewModel get() {
            return new HomeRenameViewModel(repositoryProvider.get(), dispatcherProvider.get());
        }
    }

    /**
     * The fragment is checked but not kept; only the app component and the store reach the graph.
     */
    public static final class Factory_ implements HomeRenameComponent.Factory {
        @Override
        public HomeRenameComponent create(AppComponent appComponent, PreferenceStore dataStore,
                HomeRenameFragment fragment) {
            // Fails fast before any wiring, instead of inside a later get().
            Preconditions.checkNotNull(appComponent);
            Preconditions.checkNotNull(dataStore);
            Preconditions.checkNotNull(fragment);
            return new DaggerHomeRenameComponent(dataStore, appComponent);
        }
    }
}
