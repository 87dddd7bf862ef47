/*
 * Produces an Analytics instance for injection by asking the stored Application provider for its
 * value and passing it to ProvidersModule.INSTANCE.provideAnalytics. No result is cached, so each
 * get call repeats both lookups. create and provideAppRepository are static shortcuts.
 */
package app.di.providers;

import android.app.Application;

import app.core.Analytics;
import injection.Factory;
import injection.Preconditions;
import javax.inject.Provider;

public final class AppRepositoryProvider implements Factory<Analytics> {
  public final Provider<Application> providerProvider;

  public AppRepositoryProvider(Provider<Application> provider) {
    this.providerProvider = provider;
  }

  public static AppRepositoryProvider create(Provider<Application> provider) {
    return new AppRepositoryProvider(provider);
  }

  public static Analytics provideAppRepository(Application provider) {
    return Preconditions.checkNotNull(ProvidersModule.INSTANCE.provideAnalytics(provider));
  }

  @Override
  public Analytics get() {
    return provideAppRepository(providerProvider.get());
  }
}
