/*
 * Supplies a Moshi instance from ProvidersModule.INSTANCE.provideMoshi, checked by
 * Preconditions.checkNotNull. The module call takes no arguments, so the factory has no fields and
 * create always returns the InstanceHolder instance.
 */
package app.di.providers;

import injection.Factory;
import injection.Preconditions;

public final class MoshiProvider implements Factory<com.squareup.moshi.Moshi> {
  @Override
  public com.squareup.moshi.Moshi get() {
    return provideMoshi();
  }

  public static MoshiProvider create() {
    return InstanceHolder.getInstance();
  }

  public static com.squareup.moshi.Moshi provideMoshi() {
    return Preconditions.checkNotNull(ProvidersModule.INSTANCE.provideMoshi());
  }

  public static final class InstanceHolder {
    public static final MoshiProvider instance = new MoshiProvider();

    public static MoshiProvider getInstance() {
      return instance;
    }
  }
}
