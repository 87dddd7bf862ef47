/*
 * Builds, for one password fragment, a chain of providers that ends in a
 * ViewModelProvider.Factory, and hands that factory to the fragment. Callers go through
 * factory().create(...), whose constructor runs initialize to fill every provider field, and then
 * call onValue with the fragment. Data starts in the AppComponent (Moshi, a VideoLibrary from
 * getClock, the IO dispatcher) and the PreferenceStore (SharedPreferences). It then passes through
 * the dashboard cache and data source, the repository, the PathCheckUseCase, the
 * AlneZaPasswordViewModel and a one-entry class-to-provider map, and ends in the factory. The
 * provider fields are the state that initialize and the injection methods share.
 */
package alneza.di;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.component.AppComponent;
import app.di.providers.PreferenceStore;
import app.di.providers.PreferencesProvider;
import app.core.ViewModelFactory;
import app.core.ViewModelFactoryProvider;
import app.media2.FileVideoSource;
import app.media2.TorrentFileRepositoryImpl;
import app.media2.VideoLibrary;
import app.movie.store.ItemRepository;

import com.squareup.moshi.Moshi;
import com.gallavo.torrentplayer.dashboard.data.repository.source.cache.DashboardCacheImpl;
import com.gallavo.torrentplayer.dashboard.setting.safebox_change_password.AlneZaPasswordFragment;
import com.gallavo.torrentplayer.dashboard.setting.safebox_change_password.viewmodel.AlneZaPasswordViewModel;

import dashboard.cache.DashboardCache;
import dashboard.cache.DashboardCacheImpl_Factory;

import domain.usecase.PathCheckUseCase;

import injection.CachingProvider;
import injection.MapProvider;
import injection.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import media.TorrentFileRepositoryImpl_Factory;

import repository.DashboardRepository_Factory;

import alneza.ui.AlneZaPasswordFragment_MembersInjector;
import alneza.viewmodel.AlneZaPasswordViewModel_Factory;

/**
 * Dagger component that wires the dependencies of {@link AlneZaPasswordFragment}.
 */
public final class DaggerAlneZaPasswordComponent implements AlneZaPasswordComponent2 {
    /**
     * These fields stay null until initialize assigns them, and injectAlneZaPasswordFragment reads
     * viewModelFactoryProvider, so injection only works on an instance that has been fully
     * initialized.
     */
    public Provider<Moshi> moshiProvider;
    public Provider<SharedPreferences> sharedPreferencesProvider;
    public Provider<DashboardCacheImpl> dashboardCacheImplProvider;
    public Provider<DashboardCache> dashboardCacheProvider;
    public Provider<VideoLibrary> localStorageProvider;
    public Provider<TorrentFileRepositoryImpl> localDataSourceImplProvider;
    public Provider<FileVideoSource> localDataSourceProvider;
    public Provider<ItemRepository> dashboardRepositoryProvider;
    public Provider<PathCheckUseCase> safeBoxPasswordUseCaseProvider;
    public Provider<CoroutineDispatcher> coroutineDispatcherProvider;
    public Provider<AlneZaPasswordViewModel> alneZaPasswordViewModelProvider;
    public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;
    public Provider<ViewModelFactory> viewModelProviderFactoryProvider;
    public Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    /**
     * This is the entry point for building the component; each call returns a new Factory, which
     * holds no state.
     */
    public static AlneZaPasswordComponent2.Factory factory() {
        return new Factory();
    }

    /**
     * Keep these statements in this order: each factory receives the provider fields assigned
     * above it at that moment. Moving the DashboardCacheImpl_Factory line above the Moshi line,
     * for example, would hand it a moshiProvider that is still null. The casts to raw Provider
     * bridge the generic types between the concrete implementations and the types that the fields
     * and the map declare.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void initialize(PreferenceStore preferenceStore, AppComponent appComponent,
            AlneZaPasswordFragment fragment) {
        // Not wrapped in CachingProvider, so every get() asks the AppComponent again.
        moshiProvider = new MoshiProvider(appComponent);
        // Wrapped so that the SharedPreferences are taken from the PreferenceStore once and shared
        // by every later get(), including the cache factory's.
        sharedPreferencesProvider = CachingProvider.provider(PreferencesProvider.create(preferenceStore));
        dashboardCacheImplProvider = DashboardCacheImpl_Factory.create(moshiProvider, sharedPreferencesProvider);
        // Passing the factory through CachingProvider.provider means repeated get() calls inside this
        // component return the same cache rather than building a new one each time; the same wrapping is
        // used for the data source, repository and view-model factory.
        dashboardCacheProvider = CachingProvider.provider((Provider) dashboardCacheImplProvider);
        // LocalStorageProvider answers with appComponent.getClock(), whose result must be
        // assignable to VideoLibrary.
        localStorageProvider = new LocalStorageProvider(appComponent);
        localDataSourceImplProvider = TorrentFileRepositoryImpl_Factory.create(localStorageProvider);
        localDataSourceProvider = CachingProvider.provider((Provider) localDataSourceImplProvider);
        dashboardRepositoryProvider = CachingProvider.provider(
                (Provider) DashboardRepository_Factory.create(dashboardCacheProvider, localDataSourceProvider));
        // Not cached: each get() builds a new PathCheckUseCase, but every one of them shares the
        // cached repository from the line above.
        safeBoxPasswordUseCaseProvider = new PathCheckUseCaseProvider(dashboardRepositoryProvider);
        coroutineDispatcherProvider = new CoroutineDispatcherProvider(appComponent);
        // Also uncached, so each get() on this provider produces a new view model, built around a
        // fresh use case.
        alneZaPasswordViewModelProvider = AlneZaPasswordViewModel_Factory.create(
                safeBoxPasswordUseCaseProvider, coroutineDispatcherProvider);
        // The map has room for one entry and holds only AlneZaPasswordViewModel, so a request for
        // any other ViewModel class finds no provider in it.
        viewModelMapProvider = (Provider) MapProvider.<Class<? extends ViewModel>, ViewModel>builder(1)
                .putEntry(AlneZaPasswordViewModel.class, (Provider) alneZaPasswordViewModelProvider)
                .build();
        viewModelProviderFactoryProvider = ViewModelFactoryProvider.create(viewModelMapProvider);
        // Cached, so repeated injections through this component give fragments the same factory
        // instance.
        viewModelFactoryProvider = CachingProvider.provider((Provider) viewModelProviderFactoryProvider);
    }

    /**
     * Callback that injects the given fragment; the fragment returned by the injector is ignored.
     */
    @Override
    public void onValue(AlneZaPasswordFragment fragment) {
        injectAlneZaPasswordFragment(fragment);
    }

    public final AlneZaPasswordFragment injectAlneZaPasswordFragment(
            AlneZaPasswordFragment fragment) {
        // The factory provider is resolved here, at injection time rather than in initialize, and
        // its result is stored in the fragment's view model factory member.
        AlneZaPasswordFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
        return fragment;
    }

    /**
     * All the wiring runs in the constructor, so by the time Factory.create returns, every
     * provider field is set.
     */
    public DaggerAlneZaPasswordComponent(PreferenceStore preferenceStore, AppComponent appComponent,
            AlneZaPasswordFragment fragment) {
        initialize(preferenceStore, appComponent, fragment);
    }

    /**
     * Delegates to appComponent.getIoDispatcher() on every get() and passes the result through
     * Preconditions.checkNotNullFromComponent before returning it; LocalStorageProvider and
     * MoshiProvider follow the same pattern with their own getters.
     */
    public static class CoroutineDispatcherProvider implements Provider<CoroutineDispatcher> {
        public final AppComponent appComponent;

        public CoroutineDispatcherProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public CoroutineDispatcher get() {
            return Preconditions.checkNotNullFromComponent(appComponent.getIoDispatcher());
        }
    }

    public static class LocalStorageProvider implements Provider<VideoLibrary> {
        public final AppComponent appComponent;

        public LocalStorageProvider(AppComponent appComponent) {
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

    /**
     * create takes appComponent first, but the constructor takes preferenceStore first, so the
     * call at the end swaps the first two arguments; keep both signatures in step when changing
     * either one.
     */
    public static final class Factory implements AlneZaPasswordComponent2.Factory {
        public Factory() {}

        @Override
        public AlneZaPasswordComponent2 create(AppComponent appComponent, PreferenceStore preferenceStore,
                AlneZaPasswordFragment fragment) {
            // Each argument is checked before the component is built, so the checks run before any
            // provider is constructed.
            Preconditions.checkNotNull(appComponent);
            Preconditions.checkNotNull(preferenceStore);
            Preconditions.checkNotNull(fragment);
            return new DaggerAlneZaPasswordComponent(preferenceStore, appComponent, fragment);
        }
    }

    /**
     * Holds the repository provider rather than a repository, so resolution waits until get(), and
     * each call wraps whatever repository the provider returns in a new PathCheckUseCase.
     */
    public static class PathCheckUseCaseProvider implements Provider<PathCheckUseCase> {
        public final Provider<ItemRepository> repositoryProvider;

        public PathCheckUseCaseProvider(Provider<ItemRepository> repositoryProvider) {
            this.repositoryProvider = repositoryProvider;
        }

        @Override
        public PathCheckUseCase get() {
            return new PathCheckUseCase(repositoryProvider.get());
        }
    }
}
