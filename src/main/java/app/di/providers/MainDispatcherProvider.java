/*
 * Supplies the kotlinx CoroutineDispatcher returned by provideMainDispatcher on the
 * DispatcherModule given at construction. get defers to the static provideMainDispatcher, which
 * applies Preconditions.checkNotNull to the module's answer.
 */
package app.di.providers;

import injection.Factory;
import injection.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

public final class MainDispatcherProvider implements Factory<CoroutineDispatcher> {
  public final DispatcherModule module;

  public MainDispatcherProvider(DispatcherModule module) {
    this.module = module;
  }

  public static MainDispatcherProvider create(DispatcherModule module) {
    return new MainDispatcherProvider(module);
  }

  public static CoroutineDispatcher provideMainDispatcher(DispatcherModule instance) {
    return Preconditions.checkNotNull(instance.provideMainDispatcher());
  }

  @Override
  public CoroutineDispatcher get() {
    return provideMainDispatcher(module);
  }
}
