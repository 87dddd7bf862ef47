/*
 * Converts the remote ad settings into the AdInfo model in one pass, keeping no state.
 */
package fbads

import app.ads.model.AdInfo
import app.ads.model.AdNetwork
import app.torrent.AdSettingsRepository

/**
 * Remote setting -> ad config kept by InterstitialAds. The full-screen rates by page (e.g.
 * "player_local") become the interstitial rates; AppLovin MAX ids and rate are dropped, since the
 * app has no MAX loader. A missing part gives an empty rate map or a null network, which shows no
 * interstitial.
 */
fun AdSettingsRepository.toAdInfo(): AdInfo {
    return AdInfo(
        adRate = ads?.fullScreen ?: emptyMap(),
        adNetwork = adNetwork?.let { network ->
            AdNetwork(
                adMobIds = network.adMobIds,
                fanIds = network.fanIds,
                rate = network.rate?.let { AdNetwork.Rate(adMob = it.adMob, fan = it.fan) }
            )
        },
        numberOfNativeAd = numberOfNativeAd
    )
}
