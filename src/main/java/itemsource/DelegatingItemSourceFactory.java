/*
 * Supplies DelegatingItemSource objects to the graph from two providers, an AdSource and a
 * RemoteSource.
 */
package itemsource;

import adremote.RemoteSource;
import app.ads2.AdSource;
import app.source.DelegatingItemSource;
import injection.Factory;
import javax.inject.Provider;

/**
 * Builds a DelegatingItemSource from an AdSource and a RemoteSource. Every get() makes a new
 * instance, and nothing is cached here.
 */
public final class DelegatingItemSourceFactory implements Factory<DelegatingItemSource> {
  public final Provider<AdSource> adSourceProvider;

  public final Provider<RemoteSource> remoteSourceProvider;

  public DelegatingItemSourceFactory(Provider<AdSource> adSourceProvider,
      Provider<RemoteSource> remoteSourceProvider) {
    this.adSourceProvider = adSourceProvider;
    this.remoteSourceProvider = remoteSourceProvider;
  }

  public static DelegatingItemSourceFactory create(Provider<AdSource> adSourceProvider,
      Provider<RemoteSource> remoteSourceProvider) {
    return new DelegatingItemSourceFactory(adSourceProvider, remoteSourceProvider);
  }

  /**
   * The one place the constructor is called. get goes through it, and code that already holds both
   * values can call it directly.
   */
  public static DelegatingItemSource newInstance(AdSource adSource, RemoteSource remoteSource) {
    return new DelegatingItemSource(adSource, remoteSource);
  }

  @Override
  public DelegatingItemSource get() {
    // Each provider is asked once per get, the ad source first; whether the sources are shared
    // depends on those providers.
    return newInstance(adSourceProvider.get(), remoteSourceProvider.get());
  }
}
