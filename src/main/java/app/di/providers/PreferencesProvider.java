/*
 * Supplies SharedPreferences by calling getPreferences on the PreferenceStore passed in at
 * construction. get and the static providePreferences share that call and its
 * Preconditions.checkNotNull step.
 */
package app.di.providers;

import android.content.SharedPreferences;

import injection.Factory;
import injection.Preconditions;

public final class PreferencesProvider implements Factory<SharedPreferences> {
  public final PreferenceStore module;

  public PreferencesProvider(PreferenceStore module) {
    this.module = module;
  }

  public static PreferencesProvider create(PreferenceStore module) {
    return new PreferencesProvider(module);
  }

  public static SharedPreferences providePreferences(PreferenceStore instance) {
    return Preconditions.checkNotNull(instance.getPreferences());
  }

  @Override
  public SharedPreferences get() {
    return providePreferences(module);
  }
}
