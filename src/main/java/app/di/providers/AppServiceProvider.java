/*
 * Yields a TorrentEngine for injection. Each get reads the Application from the wrapped provider
 * and routes it through ProvidersModule.INSTANCE.provideTorrentEngine, then
 * Preconditions.checkNotNull. create wraps a provider, while provideAppService serves callers that
 * already have the Application.
 */
package app.di.providers;

import android.app.Application;

import torrent.TorrentEngine;
import injection.Factory;
import injection.Preconditions;
import javax.inject.Provider;

public final class AppServiceProvider implements Factory<TorrentEngine> {
  public final Provider<Application> providerProvider;

  public AppServiceProvider(Provider<Application> provider) {
    this.providerProvider = provider;
  }

  public static AppServiceProvider create(Provider<Application> provider) {
    return new AppServiceProvider(provider);
  }

  public static TorrentEngine provideAppService(Application provider) {
    return Preconditions.checkNotNull(ProvidersModule.INSTANCE.provideTorrentEngine(provider));
  }

  @Override
  public TorrentEngine get() {
    return provideAppService(providerProvider.get());
  }
}
