/*
 * Supplies the kotlinx CoroutineDispatcher returned by provideDefaultDispatcher on the
 * DispatcherModule passed in at construction. The static provideDefaultDispatcher does that lookup
 * for any module instance, and get applies it to the stored module on each call.
 */
package app.di.providers;

import injection.Factory;
import injection.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DefaultDispatcherProvider implements Factory<CoroutineDispatcher> {
  public final DispatcherModule module;

  public DefaultDispatcherProvider(DispatcherModule module) {
    this.module = module;
  }

  public static DefaultDispatcherProvider create(DispatcherModule module) {
    return new DefaultDispatcherProvider(module);
  }

  public static CoroutineDispatcher provideDefaultDispatcher(DispatcherModule instance) {
    return Preconditions.checkNotNull(instance.provideDefaultDispatcher());
  }

  @Override
  public CoroutineDispatcher get() {
    return provideDefaultDispatcher(module);
  }
}
