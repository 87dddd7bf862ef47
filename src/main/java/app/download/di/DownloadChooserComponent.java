/*
 * Builds the dependency graph behind the download chooser fragment and uses it to give the
 * fragment its view-model factory. ComponentFactory.build checks its three arguments and calls the
 * constructor, which runs initialize once to fill every provider field. Each provider is made from
 * ones created before it. The chain runs from Moshi and preferences, through the media cache,
 * subtitle and movie sources, to the fetch-media use case, the view model and its factory. inject
 * then reads viewModelFactoryProvider and passes the result to DownloadChooserInjector.
 */
package app.download.di;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import injection.CachingProvider;
import injection.MapProvider;
import injection.Preconditions;

import movierepository.MovieRepository;

import com.squareup.moshi.Moshi;
import com.gallavo.torrentplayer.player.data.media.repository.source.cache.MediaCacheImpl;
import com.gallavo.torrentplayer.player.data.movie.repository.source.remote.MovieRemoteImpl;
import com.gallavo.torrentplayer.player.domain.movie.FetchMovieMediaUseCase;
import com.gallavo.torrentplayer.player.movies.download.DownloadChooserFragment;
import com.gallavo.torrentplayer.player.movies.download.viewmodel.DownloadChooserViewModel;

import app.component.AppComponent;

import app.core.ViewModelFactory;
import app.core.ViewModelFactoryProvider;

import javax.inject.Provider;

import app.download.injection.DownloadChooserInjector;

import kotlinx.coroutines.CoroutineDispatcher;

import mediacache.MediaCache;
import mediacache.MediaCacheImplFactory;

import mediamodule.SubtitleRepositoryFactory;

import app.movie.MovieApiService;

import moviemodule.CacheRepositoryFactory;
import moviemodule.MovieApiServiceFactory;

import moviesource.MovieDataSource;
import movieremote.MovieRemoteImplFactory;

import app.di.providers.PreferenceStore;
import app.di.providers.PreferencesProvider;

import okhttp3.OkHttpClient;

import app.data.subtitle.SubtitleRepository;

import usecase.FetchMovieMediaUseCaseFactory;

import di.download.viewmodel.DownloadChooserViewModelFactory;

import java.util.Map;

public final class DownloadChooserComponent implements DownloadComponent {
    public Provider<Moshi> moshi;

    public Provider<SharedPreferences> preferences;

    public Provider<MediaCache> mediaLocalSource;

    public Provider<MediaCacheImpl> mediaCache;

    public Provider<SubtitleRepository> repository;

    public Provider<OkHttpClient> storage;

    public Provider<MovieApiService> dataSource;

    public Provider<Application> application;

    public Provider<MovieRemoteImpl> movieRemote;

    public Provider<MovieDataSource> movieSource;

    public Provider<MovieRepository> movieLocalRepository;

    public Provider<FetchMovieMediaUseCase> fetchMediaUseCase;

    public Provider<CoroutineDispatcher> dispatcher;

    public Provider<DownloadChooserViewModel> viewModel;

    public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders;

    public Provider<ViewModelFactory> viewModelFactory;

    public Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    /**
     * Builder returned by builder(). It has no fields, so one instance can build any number of
     * components.
     */
    public static final class ComponentFactory implements DownloadComponent.Builder {
        public ComponentFactory() {
        }

        @Override
        public DownloadComponent build(AppComponent appComponent, PreferenceStore preferenceStore, DownloadChooserFragment downloadChooserFragment) {
            Preconditions.checkNotNull(appComponent);
            Preconditions.checkNotNull(preferenceStore);
            Preconditions.checkNotNull(downloadChooserFragment);
            return new DownloadChooserComponent(preferenceStore, appComponent, downloadChooserFragment);
        }
    }

    /**
     * Reads the context from appComponent on every get instead of storing it, and returns it after
     * checkNotNullFromComponent.
     */
    public static class ApplicationProvider implements Provider<Application> {
        public final AppComponent appComponent;

        public ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNullFromComponent(this.appComponent.getContext());
        }
    }

    /**
     * The dispatcher from getMainDispatcher is used only by DownloadChooserViewModelFactory.
     */
    public static class DispatcherProvider implements Provider<CoroutineDispatcher> {
        public final AppComponent appComponent;

        public DispatcherProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public CoroutineDispatcher get() {
            return Preconditions.checkNotNullFromComponent(this.appComponent.getMainDispatcher());
        }
    }

    /**
     * Supplies the OkHttpClient returned by appComponent.getFileStore. MovieApiServiceFactory
     * receives it as its storage input.
     */
    public static class HelperProvider implements Provider<OkHttpClient> {
        public final AppComponent appComponent;

        public HelperProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public OkHttpClient get() {
            return Preconditions.checkNotNullFromComponent(this.appComponent.getFileStore());
        }
    }

    /**
     * Moshi is read from appComponent on each call. Both the media cache and the movie API service
     * are built from this provider.
     */
    public static class MoshiProvider implements Provider<Moshi> {
        public final AppComponent appComponent;

        public MoshiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Moshi get() {
            return Preconditions.checkNotNullFromComponent(this.appComponent.getMoshi());
        }
    }

    public DownloadChooserComponent(PreferenceStore preferenceStore, AppComponent appComponent, DownloadChooserFragment downloadChooserFragment) {
        initialize(preferenceStore, appComponent, downloadChooserFragment);
    }

    public static DownloadComponent.Builder builder() {
        return new ComponentFactory();
    }

    /**
     * Order matters. Each factory receives provider fields that were assigned earlier, so moving a
     * line above the field it reads would give that factory a null provider. The raw Provider
     * casts let a provider of one type fill a field or map entry typed by another, and the
     * unchecked warnings they cause are suppressed.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void initialize(PreferenceStore preferenceStore, AppComponent appComponent, DownloadChooserFragment downloadChooserFragment) {
        this.moshi = new MoshiProvider(appComponent);

        // The preference store is the only input that does not come from appComponent.
        this.preferences = CachingProvider.provider(PreferencesProvider.create(preferenceStore));
        this.mediaCache = MediaCacheImplFactory.create(moshi, preferences);

        // mediaCache, typed by its implementation, is reused as the MediaCache provider that the
        // subtitle repository depends on.
        this.mediaLocalSource = CachingProvider.provider((Provider) this.mediaCache);
        this.repository = CachingProvider.provider(SubtitleRepositoryFactory.create(this.mediaLocalSource));

        this.storage = new HelperProvider(appComponent);
        // The movie API service needs both the file-store client and Moshi, so storage and moshi
        // must be set before this line.
        this.dataSource = CachingProvider.provider(MovieApiServiceFactory.create(storage, moshi));

        this.application = new ApplicationProvider(appComponent);
        // The remote movie source joins the API service with the application. movieSource then
        // exposes it as a MovieDataSource for the cache repository.
        this.movieRemote = MovieRemoteImplFactory.create(dataSource, application);
        this.movieSource = CachingProvider.provider((Provider) this.movieRemote);
        this.movieLocalRepository = CachingProvider.provider(CacheRepositoryFactory.create(movieSource));
        // The use case combines the subtitle repository with the movie repository and is the view
        // model's data input.
        this.fetchMediaUseCase = FetchMovieMediaUseCaseFactory.create(repository, movieLocalRepository);

        this.dispatcher = new DispatcherProvider(appComponent);
        this.viewModel = DownloadChooserViewModelFactory.create(fetchMediaUseCase, application, dispatcher);
        // A one-entry map keyed by DownloadChooserViewModel.class. builder(1) is given that entry
        // count, so adding another view model means raising it.
        this.viewModelProviders = (Provider) MapProvider.<Class<? extends ViewModel>, ViewModel>builder(1)
                .putEntry(DownloadChooserViewModel.class, (Provider) this.viewModel)
                .build();
        // Turns the class-to-provider map into the ViewModelFactory that the fragment receives.
        this.viewModelFactory = ViewModelFactoryProvider.create(viewModelProviders);
        this.viewModelFactoryProvider = CachingProvider.provider((Provider) this.viewModelFactory);
    }

    /**
     * Returns the same fragment after storing the factory in it.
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
