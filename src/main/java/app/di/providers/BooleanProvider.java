/*
 * Exposes a FlagSource's getEnabled value as an injectable Boolean. get re-reads the flag on every
 * call and autoboxes the primitive result.
 */
package app.di.providers;

import injection.Factory;

public final class BooleanProvider implements Factory<Boolean> {
  public final FlagSource source;

  public BooleanProvider(FlagSource source) {
    this.source = source;
  }

  public static BooleanProvider create(FlagSource source) {
    return new BooleanProvider(source);
  }

  public static boolean provide(FlagSource source) {
    return source.getEnabled();
  }

  @Override
  public Boolean get() {
    return provide(source);
  }
}
