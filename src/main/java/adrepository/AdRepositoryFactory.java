/*
 * Provides AdRepositoryImpl to the injection graph with two loaders of the same AdLoader type.
 * Only their position tells them apart: the second constructor argument serves AdMob and the third
 * serves Facebook. get() reads all three providers and passes them to newInstance in that fixed
 * order.
 */
package adrepository;

import app.ads.AdLoader;
import app.ads2.AdSource;
import injection.Factory;
import javax.inject.Provider;

/**
 * Builds an AdRepositoryImpl from the ad source and the AdMob and Facebook interstitial loaders.
 * Every get() makes a new instance; sharing depends on how the loader providers are scoped.
 */
public final class AdRepositoryFactory implements Factory<AdRepositoryImpl> {
  public final Provider<AdSource> adSourceProvider;

  public final Provider<AdLoader> adMobLoaderProvider;

  public final Provider<AdLoader> facebookLoaderProvider;

  public AdRepositoryFactory(Provider<AdSource> adSourceProvider,
      Provider<AdLoader> adMobLoaderProvider, Provider<AdLoader> facebookLoaderProvider) {
    this.adSourceProvider = adSourceProvider;
    this.adMobLoaderProvider = adMobLoaderProvider;
    this.facebookLoaderProvider = facebookLoaderProvider;
  }

  public static AdRepositoryFactory create(Provider<AdSource> adSourceProvider,
      Provider<AdLoader> adMobLoaderProvider, Provider<AdLoader> facebookLoaderProvider) {
    // Argument order matters: swapping the two loader providers would still compile, since both
    // are Provider<AdLoader>, but each network would then use the other network's loader.
    return new AdRepositoryFactory(adSourceProvider, adMobLoaderProvider, facebookLoaderProvider);
  }

  public static AdRepositoryImpl newInstance(AdSource adSource, AdLoader adMobLoader,
      AdLoader facebookLoader) {
    return new AdRepositoryImpl(adSource, adMobLoader, facebookLoader);
  }

  @Override
  public AdRepositoryImpl get() {
    return newInstance(adSourceProvider.get(), adMobLoaderProvider.get(),
        facebookLoaderProvider.get());
  }
}
