/*
 * Hands out the RxJava Scheduler from provideMainScheduler on the stored DispatcherModule. get
 * calls the static provideMainScheduler with that module, and the result passes through
 * Preconditions.checkNotNull.
 */
package app.di.providers;

import injection.Factory;
import injection.Preconditions;
import io.reactivex.Scheduler;

public final class MainSchedulerProvider implements Factory<Scheduler> {
  public final DispatcherModule module;

  public MainSchedulerProvider(DispatcherModule module) {
    this.module = module;
  }

  public static MainSchedulerProvider create(DispatcherModule module) {
    return new MainSchedulerProvider(module);
  }

  public static Scheduler provideMainScheduler(DispatcherModule instance) {
    return Preconditions.checkNotNull(instance.provideMainScheduler());
  }

  @Override
  public Scheduler get() {
    return provideMainScheduler(module);
  }
}
