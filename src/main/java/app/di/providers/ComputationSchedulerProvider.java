/*
 * Hands out the RxJava Scheduler returned by provideComputationScheduler on the DispatcherModule
 * given at construction. get and the static provideComputationScheduler both make that call and
 * pass its result through Preconditions.checkNotNull, so the module decides whether the Scheduler
 * is shared.
 */
package app.di.providers;

import injection.Factory;
import injection.Preconditions;
import io.reactivex.Scheduler;

public final class ComputationSchedulerProvider implements Factory<Scheduler> {
  public final DispatcherModule module;

  public ComputationSchedulerProvider(DispatcherModule module) {
    this.module = module;
  }

  public static ComputationSchedulerProvider create(DispatcherModule module) {
    return new ComputationSchedulerProvider(module);
  }

  public static Scheduler provideComputationScheduler(DispatcherModule instance) {
    return Preconditions.checkNotNull(instance.provideComputationScheduler());
  }

  @Override
  public Scheduler get() {
    return provideComputationScheduler(module);
  }
}
