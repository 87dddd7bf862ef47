/*
 * Lets the graph build TorrentBufferingViewModel on demand from three providers. create() and the
 * constructor only store them. get() draws one Analytics, one SettingsRepository and one
 * InterstitialAds and passes them in that order.
 */
package bufferingmodel;

import ads.InterstitialAds;

import app.torrent.usecase.SettingsRepository;

import com.gallavo.torrentplayer.player.torrent.buffering.viewmodel.TorrentBufferingViewModel;

import common.Analytics;

import injection.Factory;

import javax.inject.Provider;

/**
 * Builds a new TorrentBufferingViewModel on each get.
 */
public final class TorrentBufferingViewModel_Factory implements Factory<TorrentBufferingViewModel> {
  public final Provider<Analytics> analyticsProvider;

  public final Provider<SettingsRepository> repositoryProvider;

  /**
   * Yields the InterstitialAds that becomes the view model's third constructor argument.
   */
  public final Provider<InterstitialAds> bufferingControllerProvider;

  public TorrentBufferingViewModel_Factory(Provider<Analytics> analyticsProvider,
      Provider<SettingsRepository> repositoryProvider,
      Provider<InterstitialAds> bufferingControllerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.repositoryProvider = repositoryProvider;
    this.bufferingControllerProvider = bufferingControllerProvider;
  }

  public static TorrentBufferingViewModel_Factory create(Provider<Analytics> analyticsProvider,
      Provider<SettingsRepository> repositoryProvider,
      Provider<InterstitialAds> bufferingControllerProvider) {
    return new TorrentBufferingViewModel_Factory(analyticsProvider, repositoryProvider,
        bufferingControllerProvider);
  }

  @Override
  public TorrentBufferingViewModel get() {
    // The providers are called on every get(), so each view model gets whatever instances their
    // scopes give, shared or new.
    return new TorrentBufferingViewModel(analyticsProvider.get(), repositoryProvider.get(),
        bufferingControllerProvider.get());
  }
}
