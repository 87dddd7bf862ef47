/*
 * Dependency-injection factory for SettingCacheImpl. It keeps one provider per constructor
 * argument. On every call to get it asks each provider for a value and passes the three values to
 * newInstance.
 */
package com.gallavo.torrentplayer.core.setting.data.repository.source.cache;

import android.app.Application;
import android.content.SharedPreferences;

import com.squareup.moshi.Moshi;

import injection.Factory;

import javax.inject.Provider;

/**
 * Builds a new SettingCacheImpl from its three providers on every get; callers cache it.
 */
public final class SettingCacheImpl_Factory implements Factory<SettingCacheImpl> {
  public final Provider<Application> applicationProvider;

  public final Provider<Moshi> moshiProvider;

  public final Provider<SharedPreferences> prefsProvider;

  public SettingCacheImpl_Factory(Provider<Application> applicationProvider,
      Provider<Moshi> moshiProvider, Provider<SharedPreferences> prefsProvider) {
    this.applicationProvider = applicationProvider;
    this.moshiProvider = moshiProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public SettingCacheImpl get() {
    // The providers are asked in argument order (application, Moshi, then preferences) on every
    // call, so each result is built from whatever they hand out at that moment.
    return newInstance(applicationProvider.get(), moshiProvider.get(), prefsProvider.get());
  }

  public static SettingCacheImpl_Factory create(Provider<Application> applicationProvider,
      Provider<Moshi> moshiProvider, Provider<SharedPreferences> prefsProvider) {
    return new SettingCacheImpl_Factory(applicationProvider, moshiProvider, prefsProvider);
  }

  /**
   * Builds the cache directly from values already at hand, with no providers involved.
   */
  public static SettingCacheImpl newInstance(Application application, Moshi moshi,
      SharedPreferences prefs) {
    return new SettingCacheImpl(application, moshi, prefs);
  }
}
