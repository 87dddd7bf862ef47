/*
 * Hands out the RxJava Scheduler from provideIoScheduler on the stored DispatcherModule. get
 * delegates to the static provideIoScheduler, which passes the module's result through
 * Preconditions.checkNotNull.
 */
package app.di.providers;

import injection.Factory;
import injection.Preconditions;
import io.reactivex.Scheduler;

public final class IoSchedulerProvider implements Factory<Scheduler> {
  public final DispatcherModule module;

  public IoSchedulerProvider(DispatcherModule module) {
    this.module = module;
  }

  public static IoSchedulerProvider create(DispatcherModule module) {
    return new IoSchedulerProvider(module);
  }

  public static Scheduler provideIoScheduler(DispatcherModule instance) {
    return Preconditions.checkNotNull(instance.provideIoScheduler());
  }

  @Override
  public Scheduler get() {
    return provideIoScheduler(module);
  }
}
