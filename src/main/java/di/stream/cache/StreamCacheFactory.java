/*
 * Creates StreamCacheImpl instances from a Moshi provider and a SharedPreferences provider. get
 * resolves both and passes them to newInstance, so each call yields a new cache.
 */
package di.stream.cache;

import android.content.SharedPreferences;

import com.squareup.moshi.Moshi;
import com.gallavo.torrentplayer.dashboard.data.stream.repository.source.cache.StreamCacheImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StreamCacheFactory implements Factory<StreamCacheImpl> {
  public final Provider<Moshi> moshiProvider;

  public final Provider<SharedPreferences> preferencesProvider;

  public StreamCacheFactory(Provider<Moshi> moshiProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.moshiProvider = moshiProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static StreamCacheFactory create(Provider<Moshi> moshiProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new StreamCacheFactory(moshiProvider, preferencesProvider);
  }

  /**
   * Lets code holding resolved Moshi and SharedPreferences values build the cache directly; the
   * argument order matches the StreamCacheImpl constructor.
   */
  public static StreamCacheImpl newInstance(Moshi moshi, SharedPreferences preferences) {
    return new StreamCacheImpl(moshi, preferences);
  }

  @Override
  public StreamCacheImpl get() {
    // Both providers are queried on every call; memoization, if any is needed, must wrap this
    // factory.
    return newInstance(moshiProvider.get(), preferencesProvider.get());
  }
}
