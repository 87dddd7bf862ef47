/*
 * Supplies the String from ConfigModule.INSTANCE.getSettingUrl after Preconditions.checkNotNull.
 * The factory keeps no state, so create always returns the one instance held in InstanceHolder
 * rather than allocating a new factory.
 */
package app.di.providers;

import injection.Factory;
import injection.Preconditions;

public final class ConfigStringProvider implements Factory<String> {
  @Override
  public String get() {
    return provideConfigString();
  }

  public static ConfigStringProvider create() {
    return InstanceHolder.getInstance();
  }

  public static String provideConfigString() {
    return Preconditions.checkNotNull(ConfigModule.INSTANCE.getSettingUrl());
  }

  public static final class InstanceHolder {
    public static final ConfigStringProvider instance = new ConfigStringProvider();

    public static ConfigStringProvider getInstance() {
      return instance;
    }
  }
}
