/*
 * Supplies a SettingLocalSource from ProvidersModule.INSTANCE.provideSettingLocalSource, checked
 * by Preconditions.checkNotNull. The module call needs no inputs, so this factory keeps no state
 * and create always returns the single instance stored in InstanceHolder.
 */
package app.di.providers;

import injection.Factory;
import injection.Preconditions;
import settings.remote.SettingLocalSource;

public final class ObjectFactoryProvider implements Factory<SettingLocalSource> {
  @Override
  public SettingLocalSource get() {
    return provideObjectFactory();
  }

  public static ObjectFactoryProvider create() {
    return InstanceHolder.getInstance();
  }

  public static SettingLocalSource provideObjectFactory() {
    return Preconditions.checkNotNull(ProvidersModule.INSTANCE.provideSettingLocalSource());
  }

  public static final class InstanceHolder {
    public static final ObjectFactoryProvider instance = new ObjectFactoryProvider();

    public static ObjectFactoryProvider getInstance() {
      return instance;
    }
  }
}
