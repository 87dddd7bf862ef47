/*
 * Provides FacebookInterstitialLoader instances to the injection graph. The providers are stored
 * at creation and read only in get(), so the context and ad source are fetched anew for each
 * loader built. newInstance holds the single constructor call and serves both get() and callers
 * that already have both values.
 */
package adloader;

import android.content.Context;

import app.ads.FacebookInterstitialLoader;
import app.ads2.AdSource;
import injection.Factory;
import javax.inject.Provider;

/**
 * Builds a FacebookInterstitialLoader from the context and the ad source. Every get() makes a new
 * instance.
 */
public final class FacebookInterstitialLoaderFactory implements Factory<FacebookInterstitialLoader> {
  /**
   * Read once per get(); whether the same context comes back each time depends on this provider.
   */
  public final Provider<Context> contextProvider;

  public final Provider<AdSource> adSourceProvider;

  public FacebookInterstitialLoaderFactory(Provider<Context> contextProvider,
      Provider<AdSource> adSourceProvider) {
    this.contextProvider = contextProvider;
    this.adSourceProvider = adSourceProvider;
  }

  public static FacebookInterstitialLoaderFactory create(Provider<Context> contextProvider,
      Provider<AdSource> adSourceProvider) {
    return new FacebookInterstitialLoaderFactory(contextProvider, adSourceProvider);
  }

  public static FacebookInterstitialLoader newInstance(Context context, AdSource adSource) {
    return new FacebookInterstitialLoader(context, adSource);
  }

  @Override
  public FacebookInterstitialLoader get() {
    return newInstance(contextProvider.get(), adSourceProvider.get());
  }
}
