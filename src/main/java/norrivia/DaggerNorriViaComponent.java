/*
 * Builds the object graph for the deep-link movie screen and injects its view-model factory.
 * initialize links the providers in dependency order. Lambdas read Moshi, the HTTP client, the
 * Application, the settings and the IO dispatcher from the app component on each call.
 * CachingProvider wrappers around the media cache, media repository, API service, movie remote and
 * repositories let one instance of each serve the whole component. The view model itself is built
 * fresh on each request, and inject hands the cached factory to the activity.
 */
package norrivia;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.component.AppComponent;
import app.core.ViewModelFactory;
import app.core.ViewModelFactoryProvider;
import app.data.subtitle.SubtitleRepository;
import app.di.providers.PreferenceStore;
import app.di.providers.PreferencesProvider;
import app.movie.MovieApiService;
import app.torrent.usecase.SettingsRepository;

import com.gallavo.torrentplayer.player.data.media.repository.source.cache.MediaCacheImpl;
import com.gallavo.torrentplayer.player.data.movie.repository.source.remote.MovieRemoteImpl;
import com.gallavo.torrentplayer.player.deeplink.NorriViaHandleActivity;
import com.gallavo.torrentplayer.player.deeplink.viewmodel.NorriViaHandleViewModel;
import com.squareup.moshi.Moshi;

import injection.CachingProvider;
import injection.MapProvider;
import injection.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import mediacache.MediaCache;
import mediacache.MediaCacheImplFactory;
import mediamodule.SubtitleRepositoryFactory;
import moviemodule.CacheRepositoryFactory;
import moviemodule.MovieApiServiceFactory;
import movieremote.MovieRemoteImplFactory;
import movierepository.MovieRepository;
import moviesource.MovieDataSource;

import okhttp3.OkHttpClient;

/**
 * Dagger-style component of {@link NorriViaHandleActivity}: the view-model factory (able to build
 * NorriViaHandleViewModel only) over the restriction check, the movie server (download
 * confirmation) and the player's media store ("PLAYER_PREF").
 */
public final class DaggerNorriViaComponent implements NorriViaComponent {
    /**
     * The fields are public and set only by initialize; a field read before initialize has run is
     * null.
     */
    public Provider<Moshi> moshiProvider;
    public Provider<SharedPreferences> sharedPreferencesProvider;
    public Provider<MediaCacheImpl> mediaCacheImplProvider;
    public Provider<MediaCache> mediaCacheProvider;
    public Provider<SubtitleRepository> mediaRepositoryProvider;
    public Provider<OkHttpClient> okHttpClientProvider;
    public Provider<MovieApiService> movieApiServiceProvider;
    public Provider<Application> applicationProvider;
    public Provider<MovieRemoteImpl> movieRemoteProvider;
    public Provider<MovieDataSource> movieDataSourceProvider;
    public Provider<MovieRepository> movieRepositoryProvider;
    public Provider<SettingsRepository> settingsRepositoryProvider;
    public Provider<CoroutineDispatcher> ioDispatcherProvider;
    public Provider<NorriViaHandleViewModel> viewModelProvider;
    public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;
    public Provider<ViewModelFactory> viewModelProviderFactoryProvider;
    public Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public static NorriViaComponent.Factory factory() {
        return new Factory();
    }

    public DaggerNorriViaComponent(PreferenceStore preferenceStore, AppComponent appComponent) {
        initialize(preferenceStore, appComponent);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void initialize(PreferenceStore preferenceStore, final AppComponent appComponent) {
        // Each provider is built before any provider that takes it as an argument.
        moshiProvider = () -> Preconditions.checkNotNullFromComponent(appComponent.getMoshi());
        // Cached, so the media cache and everything built on it see one SharedPreferences from the
        // store.
        sharedPreferencesProvider = CachingProvider.provider(PreferencesProvider.create(preferenceStore));
        mediaCacheImplProvider = MediaCacheImplFactory.create(moshiProvider, sharedPreferencesProvider);
        // The raw cast lets the MediaCacheImpl provider stand as a MediaCache provider; the cache
        // it yields is then shared by the media repository.
        mediaCacheProvider = CachingProvider.provider((Provider) mediaCacheImplProvider);
        mediaRepositoryProvider = CachingProvider.provider(SubtitleRepositoryFactory.create(mediaCacheProvider));
        okHttpClientProvider = () -> Preconditions.checkNotNullFromComponent(appComponent.getFileStore());
        movieApiServiceProvider = CachingProvider.provider(MovieApiServiceFactory.create(okHttpClientProvider, moshiProvider));
        applicationProvider = () -> Preconditions.checkNotNullFromComponent(appComponent.getContext());
        // Not cached on its own: the next line caches it under the MovieDataSource type, so only
        // one MovieRemoteImpl is made.
        movieRemoteProvider = MovieRemoteImplFactory.create(movieApiServiceProvider, applicationProvider);
        movieDataSourceProvider = CachingProvider.provider((Provider) movieRemoteProvider);
        movieRepositoryProvider = CachingProvider.provider(CacheRepositoryFactory.create(movieDataSourceProvider));
        settingsRepositoryProvider = () -> Preconditions.checkNotNullFromComponent(appComponent.getCache());
        ioDispatcherProvider = () -> Preconditions.checkNotNullFromComponent(appComponent.getIoDispatcher());
        // This lambda reads the component's fields when get runs, not when it is built, so it sees
        // the cached repositories; each call makes a new NorriViaHandleViewModel.
        viewModelProvider = () -> new NorriViaHandleViewModel(settingsRepositoryProvider.get(),
                movieRepositoryProvider.get(), mediaRepositoryProvider.get(), applicationProvider.get(),
                ioDispatcherProvider.get());
        // The map holds the provider, not a built view model, so nothing is made until the factory
        // asks for it.
        viewModelMapProvider = (Provider) MapProvider.<Class<? extends ViewModel>, ViewModel>builder(1)
                .putEntry(NorriViaHandleViewModel.class, (Provider) viewModelProvider)
                .build();
        viewModelProviderFactoryProvider = ViewModelFactoryProvider.create(viewModelMapProvider);
        // Cached, so repeated inject calls hand the activity the same factory.
        viewModelFactoryProvider = CachingProvider.provider((Provider) viewModelProviderFactoryProvider);
    }

    @Override
    public void inject(NorriViaHandleActivity activity) {
        NorriViaBinder.bindViewModelFactory(activity, viewModelFactoryProvider.get());
    }

    public static final class Factory implements NorriViaComponent.Factory {
        @Override
        public NorriViaComponent create(AppComponent appComponent, PreferenceStore preferenceStore,
                NorriViaHandleActivity activity) {
            // All three arguments are checked before any provider is built.
            Preconditions.checkNotNull(appComponent);
            Preconditions.checkNotNull(preferenceStore);
            Preconditions.checkNotNull(activity);
            return new DaggerNorriViaComponent(preferenceStore, appComponent);
        }
    }
}
