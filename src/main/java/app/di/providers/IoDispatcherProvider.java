/*
 * Supplies the kotlinx CoroutineDispatcher returned by provideIoDispatcher on the DispatcherModule
 * held since construction. get and the static provideIoDispatcher share that path, including the
 * Preconditions.checkNotNull step.
 */
package app.di.providers;

import injection.Factory;
import injection.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

public final class IoDispatcherProvider implements Factory<CoroutineDispatcher> {
  public final DispatcherModule module;

  public IoDispatcherProvider(DispatcherModule module) {
    this.module = module;
  }

  public static IoDispatcherProvider create(DispatcherModule module) {
    return new IoDispatcherProvider(module);
  }

  public static CoroutineDispatcher provideIoDispatcher(DispatcherModule instance) {
    return Preconditions.checkNotNull(instance.provideIoDispatcher());
  }

  @Override
  public CoroutineDispatcher get() {
    return provideIoDispatcher(module);
  }
}
