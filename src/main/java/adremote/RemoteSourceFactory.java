/*
 * Provides RemoteSourceImpl to the injection graph. get() reads the context and the ad source from
 * their providers each time and hands them to newInstance. Because every call builds a new source,
 * any sharing of one native ads source has to come from how this factory is bound, not from the
 * factory itself.
 */
package adremote;

import android.content.Context;

import app.ads2.AdSource;
import injection.Factory;
import javax.inject.Provider;

/**
 * Builds a RemoteSourceImpl (the native ads source) from the context and the ad source. Every get()
 * makes a new instance.
 */
public final class RemoteSourceFactory implements Factory<RemoteSourceImpl> {
  public final Provider<Context> contextProvider;

  public final Provider<AdSource> adSourceProvider;

  public RemoteSourceFactory(Provider<Context> contextProvider,
      Provider<AdSource> adSourceProvider) {
    this.contextProvider = contextProvider;
    this.adSourceProvider = adSourceProvider;
  }

  public static RemoteSourceFactory create(Provider<Context> contextProvider,
      Provider<AdSource> adSourceProvider) {
    return new RemoteSourceFactory(contextProvider, adSourceProvider);
  }

  public static RemoteSourceImpl newInstance(Context context, AdSource adSource) {
    return new RemoteSourceImpl(context, adSource);
  }

  @Override
  public RemoteSourceImpl get() {
    return newInstance(contextProvider.get(), adSourceProvider.get());
  }
}
