package app.download.di;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import binding.CachedProvider;
import binding.NullChecks;
import binding.ProviderMapBuilder;

import cache.CacheRepository;

import com.squareup.moshi.Moshi;
import com.gallavo.torrentplayer.player.data.media.repository.source.cache.MediaCacheImpl;
import com.gallavo.torrentplayer.player.data.movie.repository.source.remote.MovieRemoteImpl;
import com.gallavo.torrentplayer.player.domain.movie.FetchMovieMediaUseCase;
import com.gallavo.torrentplayer.player.movies.download.DownloadChooserFragment;
import com.gallavo.torrentplayer.player.movies.download.viewmodel.DownloadChooserViewModel;

import app.component.AppComponent;

import app.core.ViewModelFactory;
import app.core.ViewModelFactoryProvider;

import inject.InstanceProvider;

import app.download.injection.DownloadChooserInjector;

import kotlinx.coroutines.CoroutineDispatcher;

import mediacache.MediaCache;
import mediacache.MediaCacheImplFactory;

import mediamodule.SubtitleRepositoryFactory;

import app.movie.MovieApiService;

import moviemodule.CacheRepositoryFactory;
import moviemodule.MovieApiServiceFactory;

import movieremote.MovieRemote;
import movieremote.MovieRemoteImplFactory;

import app.di.providers.PreferenceStore;
import app.di.providers.PreferencesProvider;

import storage.FileStore;

import app.data.subtitle.SubtitleRepository;

import usecase.FetchMovieMediaUseCaseFactory;

import di.download.viewmodel.DownloadChooserViewModelFactory;

import java.util.Map;

/**
 * Dependency graph for DownloadChooserFragment. Every provider field is assigned once, by
 * initialize, which the constructor calls.
 */
public final class DownloadChooserComponent implements DownloadComponent {
    public InstanceProvider<Moshi> moshi;

    public InstanceProvider<SharedPreferences> preferences;

    public InstanceProvider<MediaCache> mediaLocalSource;

    public InstanceProvider<MediaCacheImpl> mediaCache;

    public InstanceProvider<SubtitleRepository> repository;

    public InstanceProvider<FileStore> storage;

    public InstanceProvider<MovieApiService> dataSource;

    public InstanceProvider<Application> application;

    public InstanceProvider<MovieRemoteImpl> movieRemote;

    public InstanceProvider<MovieRemote> movieSource;

    public InstanceProvider<CacheRepository> movieLocalRepository;

    public InstanceProvider<FetchMovieMediaUseCase> fetchMediaUseCase;

    public InstanceProvider<CoroutineDispatcher> dispatcher;

    public InstanceProvider<DownloadChooserViewModel> viewModel;

    public InstanceProvider<Map<Class<? extends ViewModel>, InstanceProvider<ViewModel>>> viewModelProviders;

    public InstanceProvider<ViewModelFactory> viewModelFactory;

    public InstanceProvider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public static final class ComponentFactory implements DownloadComponent.Builder {
        public ComponentFactory() {
        }

        /**
         * The parameter order here starts with appComponent, but the constructor takes
         * preferenceStore first. Keep the two orders straight when editing.
         */
        @Override
        public DownloadComponent build(AppComponent appComponent, PreferenceStore preferenceStore, DownloadChooserFragment downloadChooserFragment) {
            NullChecks.requireArgument(appComponent);
            NullChecks.requireArgument(preferenceStore);
            NullChecks.requireArgument(downloadChooserFragment);
            return new DownloadChooserComponent(preferenceStore, appComponent, downloadChooserFragment);
        }
    }

    /**
     * Reads the application from appComponent on every get(). The result passes through
     * requireFromComponent before it is returned.
     */
    public static class ApplicationProvider implements InstanceProvider<Application> {
        public final AppComponent appComponent;

        public ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return NullChecks.requireFromComponent(this.appComponent.getContext());
        }
    }

    /**
     * Reads the main dispatcher from appComponent on every call, the same way ApplicationProvider
     * does.
     */
    public static class DispatcherProvider implements InstanceProvider<CoroutineDispatcher> {
        public final AppComponent appComponent;

        public DispatcherProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public CoroutineDispatcher get() {
            return NullChecks.requireFromComponent(this.appComponent.getMainDispatcher());
        }
    }

    public static class HelperProvider implements InstanceProvider<FileStore> {
        public final AppComponent appComponent;

        public HelperProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public FileStore get() {
            return NullChecks.requireFromComponent(this.appComponent.getFileStore());
        }
    }

    public static class MoshiProvider implements InstanceProvider<Moshi> {
        public final AppComponent appComponent;

        public MoshiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Moshi get() {
            return NullChecks.requireFromComponent(this.appComponent.getMoshi());
        }
    }

    public DownloadChooserComponent(PreferenceStore preferenceStore, AppComponent appComponent, DownloadChooserFragment downloadChooserFragment) {
        initialize(preferenceStore, appComponent, downloadChooserFragment);
    }

    public static DownloadComponent.Builder builder() {
        return new ComponentFactory();
    }

    /**
     * Assignment order matters here. Each factory receives provider fields as they stand at that
     * moment, so a field used above its own assignment would be passed as null.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(PreferenceStore preferenceStore, AppComponent appComponent, DownloadChooserFragment downloadChooserFragment) {
        this.moshi = new MoshiProvider(appComponent);

        this.preferences = CachedProvider.wrap(PreferencesProvider.create(preferenceStore));
        this.mediaCache = MediaCacheImplFactory.create(moshi, preferences);

        // Later factories take this wrapped mediaLocalSource rather than mediaCache itself.
        this.mediaLocalSource = CachedProvider.wrap(this.mediaCache);
        this.repository = CachedProvider.wrap(SubtitleRepositoryFactory.create(this.mediaLocalSource));

        this.storage = new HelperProvider(appComponent);
        this.dataSource = CachedProvider.wrap(MovieApiServiceFactory.create(storage, moshi));

        this.application = new ApplicationProvider(appComponent);
        this.movieRemote = MovieRemoteImplFactory.create(dataSource, application);
        // As with mediaCache, dependents use the wrapped movieSource rather than the bare
        // movieRemote.
        this.movieSource = CachedProvider.wrap(this.movieRemote);
        this.movieLocalRepository = CachedProvider.wrap(CacheRepositoryFactory.create(movieSource));
        this.fetchMediaUseCase = FetchMovieMediaUseCaseFactory.create(repository, movieLocalRepository);

        this.dispatcher = new DispatcherProvider(appComponent);
        // This uses the same application provider that movieRemote was built with.
        this.viewModel = DownloadChooserViewModelFactory.create(fetchMediaUseCase, application, dispatcher);
        // The count given to builder matches the single entry put below. Adding another view model
        // means adding another put.
        this.viewModelProviders = ProviderMapBuilder.builder(1)
                .put(DownloadChooserViewModel.class, this.viewModel)
                .build();
        this.viewModelFactory = ViewModelFactoryProvider.provide(viewModelProviders);
        this.viewModelFactoryProvider = CachedProvider.wrap(this.viewModelFactory);
    }

    /**
     * Resolves the factory through viewModelFactoryProvider at injection time and returns the same
     * fragment instance.
     */
    public final DownloadChooserFragment injectFragment(DownloadChooserFragment downloadChooserFragment) {
        DownloadChooserInjector.setViewModelFactory(downloadChooserFragment, this.viewModelFactoryProvider.get());
        return downloadChooserFragment;
    }

    @Override
    public void inject(DownloadChooserFragment downloadChooserFragment) {
        injectFragment(downloadChooserFragment);
    }
}
