/*
 * Dagger-style factory that creates MediaCacheImpl from a Moshi instance and SharedPreferences.
 */
package mediacache;

import android.content.SharedPreferences;

import com.gallavo.torrentplayer.player.data.media.repository.source.cache.MediaCacheImpl;
import com.squareup.moshi.Moshi;

import injection.Factory;

import javax.inject.Provider;

/**
 * Builds a new MediaCacheImpl on each get, reading Moshi and the preferences from their
 * providers at that moment.
 */
public final class MediaCacheImplFactory implements Factory<MediaCacheImpl> {
  public final Provider<Moshi> moshiProvider;

  public final Provider<SharedPreferences> preferencesProvider;

  public MediaCacheImplFactory(Provider<Moshi> moshiProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.moshiProvider = moshiProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MediaCacheImplFactory create(Provider<Moshi> moshiProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new MediaCacheImplFactory(moshiProvider, preferencesProvider);
  }

  /**
   * Static so a component or a test can build the cache from ready values without wrapping them in
   * providers.
   */
  public static MediaCacheImpl newInstance(Moshi moshi, SharedPreferences preferences) {
    return new MediaCacheImpl(moshi, preferences);
  }

  @Override
  public MediaCacheImpl get() {
    // No caching here: each get yields a new MediaCacheImpl, so callers that need one shared cache
    // wrap this factory in CachingProvider, as the components do.
    return newInstance(moshiProvider.get(), preferencesProvider.get());
  }
}
