/*
 * Builds a DownloadRepository for injection. get reads an Application from the stored provider on
 * every call and hands it to the shared ProvidersModule.INSTANCE, and nothing is cached here. The
 * static provideAppComponent lets callers that already hold an Application skip the factory.
 */
package app.di.providers;

import android.app.Application;

import torrent.DownloadRepository;
import injection.Factory;
import injection.Preconditions;
import javax.inject.Provider;

public final class AppComponentProvider implements Factory<DownloadRepository> {
  public final Provider<Application> providerProvider;

  public AppComponentProvider(Provider<Application> provider) {
    this.providerProvider = provider;
  }

  public static AppComponentProvider create(Provider<Application> provider) {
    return new AppComponentProvider(provider);
  }

  public static DownloadRepository provideAppComponent(Application provider) {
    return Preconditions.checkNotNull(ProvidersModule.INSTANCE.provideDownloadRepository(provider));
  }

  @Override
  public DownloadRepository get() {
    return provideAppComponent(providerProvider.get());
  }
}
