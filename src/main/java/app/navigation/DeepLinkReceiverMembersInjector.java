/*
 * Static setters that write into a DeepLinkReceiver's fields: injectSettings stores an
 * InterstitialAds in settingsListener, and injectRouter stores a SettingsRepository in
 * settingsRepository.
 */
package app.navigation;

import ads.InterstitialAds;

import app.torrent.usecase.SettingsRepository;

import com.gallavo.torrentplayer.ui.deeplink.DeepLinkReceiver;

public final class DeepLinkReceiverMembersInjector {
  public static void injectSettings(DeepLinkReceiver instance, InterstitialAds settings) {
    instance.settingsListener = settings;
  }

  public static void injectRouter(DeepLinkReceiver instance, SettingsRepository router) {
    instance.settingsRepository = router;
  }
}
