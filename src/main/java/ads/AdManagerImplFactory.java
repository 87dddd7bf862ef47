/*
 * Provides AdManagerImpl to the injection graph. get() reads the ad source, the interstitial
 * repository and the native item source from their providers and passes them, in that order,
 * through newInstance to the constructor. The repository is requested as the AdRepository
 * interface, so whichever implementation is bound to it is used. create only stores the providers,
 * and nothing is built until get() runs.
 */
package ads;

import adrepository.AdRepository;
import app.ads2.AdSource;
import app.source.ItemSource;
import com.gallavo.ad.AdManagerImpl;
import injection.Factory;
import javax.inject.Provider;

/**
 * Builds the AdManagerImpl behind InterstitialAds from the ad source, the interstitial repository
 * and the native item source. Every get() makes a new instance.
 */
public final class AdManagerImplFactory implements Factory<AdManagerImpl> {
  public final Provider<AdSource> adSourceProvider;

  public final Provider<AdRepository> adRepositoryProvider;

  public final Provider<ItemSource> itemSourceProvider;

  public AdManagerImplFactory(Provider<AdSource> adSourceProvider,
      Provider<AdRepository> adRepositoryProvider, Provider<ItemSource> itemSourceProvider) {
    this.adSourceProvider = adSourceProvider;
    this.adRepositoryProvider = adRepositoryProvider;
    this.itemSourceProvider = itemSourceProvider;
  }

  public static AdManagerImplFactory create(Provider<AdSource> adSourceProvider,
      Provider<AdRepository> adRepositoryProvider, Provider<ItemSource> itemSourceProvider) {
    return new AdManagerImplFactory(adSourceProvider, adRepositoryProvider, itemSourceProvider);
  }

  public static AdManagerImpl newInstance(AdSource adSource, AdRepository adRepository,
      ItemSource itemSource) {
    return new AdManagerImpl(adSource, adRepository, itemSource);
  }

  @Override
  public AdManagerImpl get() {
    return newInstance(adSourceProvider.get(), adRepositoryProvider.get(),
        itemSourceProvider.get());
  }
}
