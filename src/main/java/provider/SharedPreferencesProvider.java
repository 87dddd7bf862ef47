/*
 * Gives SharedPreferences from the application: get resolves the Application, and
 * provideSharedPreferences opens a PreferenceStore on it under a fixed name and returns only its
 * preferences.
 */
package provider;

import android.app.Application;
import android.content.SharedPreferences;

import app.di.providers.PreferenceStore;

import injection.Factory;
import injection.Preconditions;

import javax.inject.Provider;

/**
 * Gives the app's preferences file (the one PreferenceStore opens), looked up again on each get.
 */
public final class SharedPreferencesProvider implements Factory<SharedPreferences> {
  public final Provider<Application> applicationProvider;

  public SharedPreferencesProvider(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(applicationProvider.get());
  }

  public static SharedPreferencesProvider create(Provider<Application> applicationProvider) {
    return new SharedPreferencesProvider(applicationProvider);
  }

  public static SharedPreferences provideSharedPreferences(Application application) {
    // A new PreferenceStore is made on each call and dropped after getPreferences; only the
    // Application is passed, so no activity or fragment context is held.
    return Preconditions.checkNotNull(
        new PreferenceStore(application, "LEE_PLAYER_PREF").getPreferences());
  }
}
