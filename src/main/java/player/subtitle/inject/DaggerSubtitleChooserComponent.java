/*
 * Wires the subtitle chooser fragment to a view-model factory built from a chain of providers.
 * initialize links them bottom-up: Moshi and the preferences feed the media cache, and the cache
 * feeds the subtitle repository. Repository, cache and the app component's IO dispatcher then feed
 * SearchViewModel2, which sits in a one-entry map behind the view-model factory. Injection only
 * reads the last provider, so initialize must have run first, which the constructor ensures. The
 * nested Factory is the entry point, and it checks its arguments before building the component.
 */
package player.subtitle.inject;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.component.AppComponent;
import app.core.ViewModelFactory;
import app.core.ViewModelFactoryProvider;
import app.data.subtitle.SubtitleRepository;
import app.di.providers.PreferenceStore;
import app.di.providers.PreferencesProvider;
import app.search.SearchViewModel2;

import com.gallavo.torrentplayer.player.data.media.repository.source.cache.MediaCacheImpl;
import com.gallavo.torrentplayer.player.subtitle.chooser.SubtitleChooserFragment;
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

/**
 * Dagger component that wires the dependencies of {@link SubtitleChooserFragment}: a view-model
 * factory able to build SearchViewModel2 over the media store.
 */
public final class DaggerSubtitleChooserComponent implements SubtitleChooserComponent {
    /**
     * Public and non-final because initialize assigns them after construction; each field is only
     * ever built from fields above it.
     */
    public Provider<Moshi> moshiProvider;
    public Provider<SharedPreferences> sharedPreferencesProvider;
    public Provider<MediaCacheImpl> mediaCacheImplProvider;
    public Provider<MediaCache> mediaCacheProvider;
    public Provider<SubtitleRepository> mediaRepositoryProvider;
    public Provider<CoroutineDispatcher> coroutineDispatcherProvider;
    public Provider<SearchViewModel2> searchViewModelProvider;
    /**
     * Keyed by view-model class; SearchViewModel2 is its only key.
     */
    public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;
    public Provider<ViewModelFactory> viewModelProviderFactoryProvider;
    public Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    /**
     * Factory holds no state, so any instance returned here works the same.
     */
    public static SubtitleChooserComponent.Factory factory() {
        return new Factory();
    }

    public DaggerSubtitleChooserComponent(PreferenceStore preferenceStore, AppComponent appComponent) {
        initialize(preferenceStore, appComponent);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void initialize(PreferenceStore preferenceStore, AppComponent appComponent) {
        // Each provider is built before any provider that takes it as an argument.
        moshiProvider = new MoshiProvider(appComponent);
        // Preferences come from the PreferenceStore the caller passed, not from the app component.
        sharedPreferencesProvider = CachingProvider.provider(PreferencesProvider.create(preferenceStore));
        mediaCacheImplProvider = MediaCacheImplFactory.create(moshiProvider, sharedPreferencesProvider);
        // The raw cast is needed because Java generics are invariant: a Provider<MediaCacheImpl>
        // cannot be assigned to a Provider<MediaCache> directly.
        mediaCacheProvider = CachingProvider.provider((Provider) mediaCacheImplProvider);
        mediaRepositoryProvider = CachingProvider.provider(SubtitleRepositoryFactory.create(mediaCacheProvider));
        coroutineDispatcherProvider = new CoroutineDispatcherProvider(appComponent);
        // Argument order matches the SearchViewModel2 constructor: repository, cache, dispatcher.
        searchViewModelProvider = new SearchViewModelProvider(mediaRepositoryProvider, mediaCacheProvider,
                coroutineDispatcherProvider);
        // builder(1) sizes the map for its single entry; the raw cast widens the SearchViewModel2
        // provider to the Provider<ViewModel> that the map type asks for.
        viewModelMapProvider = (Provider) MapProvider.<Class<? extends ViewModel>, ViewModel>builder(1)
                .putEntry(SearchViewModel2.class, (Provider) searchViewModelProvider)
                .build();
        viewModelProviderFactoryProvider = ViewModelFactoryProvider.create(viewModelMapProvider);
        viewModelFactoryProvider = CachingProvider.provider((Provider) viewModelProviderFactoryProvider);
    }

    @Override
    public void onValue(SubtitleChooserFragment fragment) {
        injectSubtitleChooserFragment(fragment);
    }

    public final SubtitleChooserFragment injectSubtitleChooserFragment(SubtitleChooserFragment fragment) {
        // Each injection calls get again on the factory provider.
        fragment.viewModelFactory = viewModelFactoryProvider.get();
        return fragment;
    }

    public static final class Factory implements SubtitleChooserComponent.Factory {
        public Factory() {}

        @Override
        public SubtitleChooserComponent create(AppComponent appComponent, PreferenceStore preferenceStore,
                SubtitleChooserFragment fragment) {
            // A null argument fails here, before any provider is built.
            Preconditions.checkNotNull(appComponent);
            Preconditions.checkNotNull(preferenceStore);
            Preconditions.checkNotNull(fragment);
            // The order flips here: the constructor takes the preference store first.
            return new DaggerSubtitleChooserComponent(preferenceStore, appComponent);
        }
    }

    public static class MoshiProvider implements Provider<Moshi> {
        public final AppComponent appComponent;

        public MoshiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Moshi get() {
            // Asks the app component on each get; no Moshi is kept here.
            return Preconditions.checkNotNullFromComponent(appComponent.getMoshi());
        }
    }

    public static class CoroutineDispatcherProvider implements Provider<CoroutineDispatcher> {
        public final AppComponent appComponent;

        public CoroutineDispatcherProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public CoroutineDispatcher get() {
            // Hands over the app component's IO dispatcher, asked for again on each get.
            return Preconditions.checkNotNullFromComponent(appComponent.getIoDispatcher());
        }
    }

    public static class SearchViewModelProvider implements Provider<SearchViewModel2> {
        public final Provider<SubtitleRepository> repositoryProvider;
        public final Provider<MediaCache> cacheProvider;
        public final Provider<CoroutineDispatcher> dispatcherProvider;

        public SearchViewModelProvider(Provider<SubtitleRepository> repositoryProvider,
                Provider<MediaCache> cacheProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
            this.repositoryProvider = repositoryProvider;
            this.cacheProvider = cacheProvider;
            this.dispatcherProvider = dispatcherProvider;
        }

        @Override
        public SearchViewModel2 get() {
            // Dependencies are fetched at the moment of creation, so each view model gets whatever
            // the three providers yield at that time.
            return new SearchViewModel2(repositoryProvider.get(), cacheProvider.get(), dispatcherProvider.get());
        }
    }
}
