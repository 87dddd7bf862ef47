/*
 * Dagger factory that builds a DashboardCacheImpl from a Moshi instance and SharedPreferences.
 * get() reads both providers and constructs a new object on every call. Sharing is left to the
 * caller, such as the DoubleCheck wrapper in the setting component.
 */
package dashboard.cache;

import android.content.SharedPreferences;

import com.squareup.moshi.Moshi;
import com.gallavo.torrentplayer.dashboard.data.repository.source.cache.DashboardCacheImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardCacheImpl_Factory implements Factory<DashboardCacheImpl> {
  public final Provider<Moshi> moshiProvider;

  public final Provider<SharedPreferences> preferencesProvider;

  public DashboardCacheImpl_Factory(Provider<Moshi> moshiProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.moshiProvider = moshiProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DashboardCacheImpl get() {
    return newInstance(moshiProvider.get(), preferencesProvider.get());
  }

  public static DashboardCacheImpl_Factory create(Provider<Moshi> moshiProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new DashboardCacheImpl_Factory(moshiProvider, preferencesProvider);
  }

  /**
   * Direct construction path used by get(); it can also be called without providers.
   */
  public static DashboardCacheImpl newInstance(Moshi moshi, SharedPreferences preferences) {
    return new DashboardCacheImpl(moshi, preferences);
  }
}
