/*
 * Supplies the String from ConfigModule.INSTANCE.getBaseUrl after Preconditions.checkNotNull. The
 * factory keeps no state, so create always returns the one instance held in InstanceHolder rather
 * than allocating a new factory.
 */
package app.di.providers;

import injection.Factory;
import injection.Preconditions;

public final class ConfigNameProvider implements Factory<String> {
  @Override
  public String get() {
    return provideConfigName();
  }

  public static ConfigNameProvider create() {
    return InstanceHolder.getInstance();
  }

  public static String provideConfigName() {
    return Preconditions.checkNotNull(ConfigModule.INSTANCE.getBaseUrl());
  }

  public static final class InstanceHolder {
    public static final ConfigNameProvider instance = new ConfigNameProvider();

    public static ConfigNameProvider getInstance() {
      return instance;
    }
  }
}
