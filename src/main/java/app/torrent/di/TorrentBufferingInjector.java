/*
 * Sets fields on a torrent buffering fragment. injectViewModelFactory assigns viewModelFactory,
 * and injectTorrentFactory stores an InterstitialAds object in its nativeAds field. The two calls
 * are independent of each other.
 */
package app.torrent.di;

import androidx.lifecycle.ViewModelProvider;

import ads.InterstitialAds;

import com.gallavo.torrentplayer.player.torrent.buffering.TorrentBufferingFragment;

public final class TorrentBufferingInjector {
    public static void injectViewModelFactory(TorrentBufferingFragment torrentBufferingFragment, ViewModelProvider.Factory factory) {
        torrentBufferingFragment.viewModelFactory = factory;
    }

    public static void injectTorrentFactory(TorrentBufferingFragment torrentBufferingFragment, InterstitialAds interstitialAds) {
        torrentBufferingFragment.nativeAds = interstitialAds;
    }
}
