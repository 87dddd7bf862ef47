/*
 * A Dagger factory that creates a DelegatingItemSource from an AdSource provider and a
 * RemoteSource provider. create only stores the two providers, and each get() asks both for a
 * value and passes them to newInstance, AdSource first.
 */
package app.source;

import app.ads2.AdSource;

import dagger.internal.Factory;

import javax.inject.Provider;

import adremote.RemoteSource;

public final class DashboardStateFactory implements Factory<DelegatingItemSource> {
  public final Provider<AdSource> paramProvider;

  public final Provider<RemoteSource> stateProvider;

  public DashboardStateFactory(Provider<AdSource> paramProvider,
      Provider<RemoteSource> stateProvider) {
    this.paramProvider = paramProvider;
    this.stateProvider = stateProvider;
  }

  public static DashboardStateFactory create(Provider<AdSource> paramProvider,
      Provider<RemoteSource> stateProvider) {
    return new DashboardStateFactory(paramProvider, stateProvider);
  }

  public static DelegatingItemSource newInstance(AdSource paramParam, RemoteSource stateParam) {
    return new DelegatingItemSource(paramParam, stateParam);
  }

  @Override
  public DelegatingItemSource get() {
    // Builds a new DelegatingItemSource on each call; it is not cached here.
    return newInstance(paramProvider.get(), stateProvider.get());
  }
}
