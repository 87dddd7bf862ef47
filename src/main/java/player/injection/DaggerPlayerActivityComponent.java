/*
 * Builds the object graph for the player screen and fills the activity's viewModelFactory and
 * playerManager fields. initialize wires the providers in dependency order. Small nested provider
 * classes read app-wide objects from the app component on each get. CachingProvider keeps one
 * SharedPreferences, media cache, media repository, API service, movie repository and view-model
 * factory for the life of the component. The use cases, view model and player manager are built
 * again on each request. The activity's two fields stay unset until onValue runs.
 */
package player.injection;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ads.InterstitialAds;

import app.component.AppComponent;
import app.core.ViewModelFactory;
import app.core.ViewModelFactoryProvider;
import app.data.subtitle.SubtitleRepository;
import app.di.providers.PreferenceStore;
import app.di.providers.PreferencesProvider;
import app.movie.MovieApiService;
import app.torrent.usecase.PlayerSettingsManager;
import app.torrent.usecase.SettingsRepository;

import com.gallavo.torrentplayer.player.PlayerActivity;
import com.gallavo.torrentplayer.player.base.PlayerManager;
import com.gallavo.torrentplayer.player.data.media.repository.source.cache.MediaCacheImpl;
import com.gallavo.torrentplayer.player.data.movie.repository.MovieRepositoryImpl;
import com.gallavo.torrentplayer.player.data.movie.repository.source.remote.MovieRemoteImpl;
import com.gallavo.torrentplayer.player.domain.movie.FetchMovieMediaUseCase;
import com.gallavo.torrentplayer.player.domain.movie.FetchMovieUseCase;
import com.gallavo.torrentplayer.player.viewmodel.PlayerViewModel;
import com.gallavo.torrentplayer.player.viewmodel.PlayerViewModel_Factory;
import com.squareup.moshi.Moshi;

import common.Analytics;

import injection.CachingProvider;
import injection.MapProvider;
import injection.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import mediacache.MediaCache;
import mediacache.MediaCacheImplFactory;

import mediamodule.SubtitleRepositoryFactory;

import movierepository.MovieRepository;

import network2.NetworkModule;

import okhttp3.OkHttpClient;

/**
 * Dagger component that wires the dependencies of {@link PlayerActivity}: the view-model factory
 * (able to build PlayerViewModel only) and the shared PlayerManager.
 */
public final class DaggerPlayerActivityComponent implements PlayerActivityComponent {
    /**
     * Public fields set only by initialize; each one is null until initialize has run.
     */
    public Provider<Moshi> moshiProvider;
    public Provider<SharedPreferences> sharedPreferencesProvider;
    public Provider<MediaCacheImpl> mediaCacheImplProvider;
    public Provider<MediaCache> mediaCacheProvider;
    public Provider<SubtitleRepository> mediaRepositoryProvider;
    public Provider<OkHttpClient> okHttpClientProvider;
    public Provider<MovieApiService> movieApiServiceProvider;
    public Provider<Application> applicationProvider;
    public Provider<MovieRepository> movieRepositoryProvider;
    public Provider<FetchMovieUseCase> fetchMovieUseCaseProvider;
    public Provider<FetchMovieMediaUseCase> fetchMovieMediaUseCaseProvider;
    public Provider<SettingsRepository> settingsRepositoryProvider;
    public Provider<PlayerSettingsManager> playerSettingsManagerProvider;
    public Provider<Analytics> analyticsProvider;
    public Provider<InterstitialAds> interstitialAdsProvider;
    public Provider<CoroutineDispatcher> coroutineDispatcherProvider;
    public Provider<PlayerViewModel> playerViewModelProvider;
    public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;
    public Provider<ViewModelFactory> viewModelProviderFactoryProvider;
    public Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    /**
     * The only provider outside the view-model chain; it fills the activity's playerManager field.
     */
    public Provider<PlayerManager> playerManagerProvider;

    public static PlayerActivityComponent.Factory factory() {
        return new Factory();
    }

    /**
     * Parameter order here differs from Factory.create, which takes the app component first.
     */
    public DaggerPlayerActivityComponent(PreferenceStore preferenceStore, AppComponent appComponent,
            PlayerActivity activity) {
        initialize(preferenceStore, appComponent, activity);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void initialize(PreferenceStore preferenceStore, AppComponent appComponent,
            PlayerActivity activity) {
        // Each provider is built before any provider that takes it as an argument.
        moshiProvider = new MoshiProvider(appComponent);
        // One SharedPreferences instance for the component, read from the preference store.
        sharedPreferencesProvider = CachingProvider.provider(PreferencesProvider.create(preferenceStore));
        mediaCacheImplProvider = MediaCacheImplFactory.create(moshiProvider, sharedPreferencesProvider);
        // The raw cast lets the MediaCacheImpl provider serve as a MediaCache provider, and
        // caching it means the media repository and the view model work on one cache.
        mediaCacheProvider = CachingProvider.provider((Provider) mediaCacheImplProvider);
        // One media repository serves the three roles the view model takes it in (subtitles,
        // media lookup, chosen subtitle) and the two movie use cases.
        mediaRepositoryProvider = CachingProvider.provider(SubtitleRepositoryFactory.create(mediaCacheProvider));
        okHttpClientProvider = new OkHttpClientProvider(appComponent);
        // Cached, so the service is built once and the movie repository below always talks through
        // the same one.
        movieApiServiceProvider = CachingProvider.provider(
                new MovieApiServiceProvider(okHttpClientProvider, moshiProvider));
        applicationProvider = new ApplicationProvider(appComponent);
        // Cached; MovieRepositoryProvider makes a new MovieRemoteImpl on each get, so without this
        // wrapper every use case would get its own remote and repository.
        movieRepositoryProvider = CachingProvider.provider(
                new MovieRepositoryProvider(movieApiServiceProvider, applicationProvider));
        // Not cached: each get builds a new use case, but both use cases share the cached movie
        // and media repositories.
        fetchMovieUseCaseProvider = new FetchMovieUseCaseProvider(movieRepositoryProvider, mediaRepositoryProvider);
        fetchMovieMediaUseCaseProvider = new FetchMovieMediaUseCaseProvider(mediaRepositoryProvider, movieRepositoryProvider);
        settingsRepositoryProvider = new SettingsRepositoryProvider(appComponent);
        playerSettingsManagerProvider = new PlayerSettingsManagerProvider(appComponent);
        analyticsProvider = new AnalyticsProvider(appComponent);
        interstitialAdsProvider = new InterstitialAdsProvider(appComponent);
        coroutineDispatcherProvider = new CoroutineDispatcherProvider(appComponent);
        // Arguments match PlayerViewModel_Factory.create by position, and the media repository
        // fills the first three slots. Where two parameters share a type, swapping providers here
        // still compiles but changes what the view model receives.
        playerViewModelProvider = PlayerViewModel_Factory.create(mediaRepositoryProvider,
                mediaRepositoryProvider, mediaRepositoryProvider, fetchMovieUseCaseProvider,
                fetchMovieMediaUseCaseProvider, settingsRepositoryProvider,
                playerSettingsManagerProvider, analyticsProvider, interstitialAdsProvider,
                applicationProvider, coroutineDispatcherProvider);
        // The map stores the view model provider rather than a view model, so nothing is built
        // until the factory asks for one.
        viewModelMapProvider = (Provider) MapProvider.<Class<? extends ViewModel>, ViewModel>builder(1)
                .putEntry(PlayerViewModel.class, (Provider) playerViewModelProvider)
                .build();
        viewModelProviderFactoryProvider = ViewModelFactoryProvider.create(viewModelMapProvider);
        // Cached, so every injection hands the activity the same factory.
        viewModelFactoryProvider = CachingProvider.provider((Provider) viewModelProviderFactoryProvider);
        // Not wrapped in CachingProvider: each get calls PlayerManagerModule.providePlayerManager
        // again, so any sharing of one PlayerManager rests on that method.
        playerManagerProvider = new PlayerManagerProvider(applicationProvider);
    }

    @Override
    public void onValue(PlayerActivity activity) {
        // Hands the work to injectPlayerActivity, which is public and returns the activity, so it
        // can also be called directly.
        injectPlayerActivity(activity);
    }

    public final PlayerActivity injectPlayerActivity(PlayerActivity activity) {
        // Each injection reads the cached factory but asks anew for a player manager.
        activity.viewModelFactory = viewModelFactoryProvider.get();
        activity.playerManager = playerManagerProvider.get();
        return activity;
    }

    public static final class Factory implements PlayerActivityComponent.Factory {
        public Factory() {}

        @Override
        public PlayerActivityComponent create(AppComponent appComponent, PreferenceStore dataStore,
                PlayerActivity activity) {
            Preconditions.checkNotNull(appComponent);
            Preconditions.checkNotNull(dataStore);
            Preconditions.checkNotNull(activity);
            // The component is built only after all three checks, and initialize runs inside its
            // constructor.
            return new DaggerPlayerActivityComponent(dataStore, appComponent, activity);
        }
    }

    /**
     * Like the nested providers below, this one keeps only the app component and asks it again on
     * every get, so the scope of these objects is decided by the app component, not here.
     */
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

    public static class OkHttpClientProvider implements Provider<OkHttpClient> {
        public final AppComponent appComponent;

        public OkHttpClientProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public OkHttpClient get() {
            // The OkHttpClient comes from the app component accessor called here; changing that
            // accessor changes the client every movie request uses.
            return Preconditions.checkNotNullFromComponent(appComponent.getFileStore());
        }
    }

    public static class ApplicationProvider implements Provider<Application> {
        public final AppComponent appComponent;

        public ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            // The Application feeds MovieRemoteImpl, the view model and the player manager, so all
            // three get the same app-wide object.
            return Preconditions.checkNotNullFromComponent(appComponent.getContext());
        }
    }

    public static class SettingsRepositoryProvider implements Provider<SettingsRepository> {
        public final AppComponent appComponent;

        public SettingsRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SettingsRepository get() {
            // Supplies the SettingsRepository that PlayerViewModel receives.
            return Preconditions.checkNotNullFromComponent(appComponent.getCache());
        }
    }

    public static class PlayerSettingsManagerProvider implements Provider<PlayerSettingsManager> {
        public final AppComponent appComponent;

        public PlayerSettingsManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PlayerSettingsManager get() {
            // Supplies the PlayerSettingsManager passed to the view model, read from the app
            // component each time.
            return Preconditions.checkNotNullFromComponent(appComponent.getLogger());
        }
    }

    public static class AnalyticsProvider implements Provider<Analytics> {
        public final AppComponent appComponent;

        public AnalyticsProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Analytics get() {
            // Supplies the Analytics object passed to the view model, read from the app component
            // each time.
            return Preconditions.checkNotNullFromComponent(appComponent.dispatcherProvider());
        }
    }

    public static class InterstitialAdsProvider implements Provider<InterstitialAds> {
        public final AppComponent appComponent;

        public InterstitialAdsProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public InterstitialAds get() {
            // Supplies the InterstitialAds object passed to the view model, read from the app
            // component each time.
            return Preconditions.checkNotNullFromComponent(appComponent.getAnalytics());
        }
    }

    public static class CoroutineDispatcherProvider implements Provider<CoroutineDispatcher> {
        public final AppComponent appComponent;

        public CoroutineDispatcherProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public CoroutineDispatcher get() {
            // Supplies the CoroutineDispatcher passed to PlayerViewModel as its last argument.
            return Preconditions.checkNotNullFromComponent(appComponent.getIoDispatcher());
        }
    }

    public static class MovieApiServiceProvider implements Provider<MovieApiService> {
        public final Provider<OkHttpClient> clientProvider;
        public final Provider<Moshi> moshiProvider;

        public MovieApiServiceProvider(Provider<OkHttpClient> clientProvider, Provider<Moshi> moshiProvider) {
            this.clientProvider = clientProvider;
            this.moshiProvider = moshiProvider;
        }

        @Override
        public MovieApiService get() {
            // The client goes in through CachingProvider.lazy rather than being fetched now, while
            // Moshi is fetched at once.
            return Preconditions.checkNotNull(NetworkModule.Companion.provideApiService(
                    CachingProvider.lazy(clientProvider), moshiProvider.get()));
        }
    }

    public static class MovieRepositoryProvider implements Provider<MovieRepository> {
        public final Provider<MovieApiService> apiServiceProvider;
        public final Provider<Application> applicationProvider;

        public MovieRepositoryProvider(Provider<MovieApiService> apiServiceProvider,
                Provider<Application> applicationProvider) {
            this.apiServiceProvider = apiServiceProvider;
            this.applicationProvider = applicationProvider;
        }

        @Override
        public MovieRepository get() {
            // Builds a new MovieRemoteImpl and a new repository on each call; the component caches
            // this provider, so one pair serves the component.
            return NetworkModule.Companion.provideMovieRepository(
                    new MovieRemoteImpl(apiServiceProvider.get(), applicationProvider.get()));
        }
    }

    public static class FetchMovieUseCaseProvider implements Provider<FetchMovieUseCase> {
        public final Provider<MovieRepository> movieRepositoryProvider;
        public final Provider<SubtitleRepository> mediaRepositoryProvider;

        public FetchMovieUseCaseProvider(Provider<MovieRepository> movieRepositoryProvider,
                Provider<SubtitleRepository> mediaRepositoryProvider) {
            this.movieRepositoryProvider = movieRepositoryProvider;
            this.mediaRepositoryProvider = mediaRepositoryProvider;
        }

        @Override
        public FetchMovieUseCase get() {
            // Movie repository first and media repository second, matching the FetchMovieUseCase
            // constructor.
            return new FetchMovieUseCase(movieRepositoryProvider.get(), mediaRepositoryProvider.get());
        }
    }

    public static class FetchMovieMediaUseCaseProvider implements Provider<FetchMovieMediaUseCase> {
        public final Provider<SubtitleRepository> mediaRepositoryProvider;
        public final Provider<MovieRepository> movieRepositoryProvider;

        public FetchMovieMediaUseCaseProvider(Provider<SubtitleRepository> mediaRepositoryProvider,
                Provider<MovieRepository> movieRepositoryProvider) {
            this.mediaRepositoryProvider = mediaRepositoryProvider;
            this.movieRepositoryProvider = movieRepositoryProvider;
        }

        @Override
        public FetchMovieMediaUseCase get() {
            // The order is the reverse of FetchMovieUseCase: media repository first, then movie
            // repository.
            return new FetchMovieMediaUseCase(mediaRepositoryProvider.get(), movieRepositoryProvider.get());
        }
    }

    public static class PlayerManagerProvider implements Provider<PlayerManager> {
        public final Provider<Application> applicationProvider;

        public PlayerManagerProvider(Provider<Application> applicationProvider) {
            this.applicationProvider = applicationProvider;
        }

        @Override
        public PlayerManager get() {
            // Each get passes the Application to providePlayerManager and checks that the result
            // is not null.
            return Preconditions.checkNotNull(
                    PlayerManagerModule.Companion.providePlayerManager(applicationProvider.get()));
        }
    }
}
