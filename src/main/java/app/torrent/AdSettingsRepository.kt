package app.torrent

import setting.AdNetwork

/**
 * The remote app settings as the app uses them: ad placement rates, the ad networks, the
 * restriction (IP black list) and the number of native ads. A part missing from the remote setting
 * is null; the cached copy fills it with empty values.
 */
data class AdSettingsRepository(
    val ads: RemoteAdConfig?,
    val adNetwork: AdNetwork?,
    val restriction: RestrictionSetting?,
    val numberOfNativeAd: Int?
)
