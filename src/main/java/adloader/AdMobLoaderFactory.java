/*
 * Provides AdMobLoader instances to the injection graph. get() asks both providers for their
 * current values and passes them to newInstance, which calls the constructor. create only wraps
 * the providers, and newInstance can be called directly when the context and ad source are already
 * in hand.
 */
package adloader;

import android.content.Context;

import app.ads.AdMobLoader;
import app.ads2.AdSource;
import injection.Factory;
import javax.inject.Provider;

/**
 * Builds an AdMobLoader from the context and the ad source. Every get() makes a new instance.
 */
public final class AdMobLoaderFactory implements Factory<AdMobLoader> {
  public final Provider<Context> contextProvider;

  public final Provider<AdSource> adSourceProvider;

  public AdMobLoaderFactory(Provider<Context> contextProvider,
      Provider<AdSource> adSourceProvider) {
    this.contextProvider = contextProvider;
    this.adSourceProvider = adSourceProvider;
  }

  public static AdMobLoaderFactory create(Provider<Context> contextProvider,
      Provider<AdSource> adSourceProvider) {
    return new AdMobLoaderFactory(contextProvider, adSourceProvider);
  }

  public static AdMobLoader newInstance(Context context, AdSource adSource) {
    return new AdMobLoader(context, adSource);
  }

  @Override
  public AdMobLoader get() {
    return newInstance(contextProvider.get(), adSourceProvider.get());
  }
}
