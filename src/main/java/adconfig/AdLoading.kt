/*
 * Both conditions must hold. Example: a banner rate of 30 for the placement and a numberOfNativeAd
 * of 2 give true, while a placement missing from the map counts as rate 0 and gives false.
 */
package adconfig

import app.torrent.AdSettingsRepository

/**
 * Whether a page should ask the ad source for more native ads: the remote settings give the page
 * (e.g. "download_tab") a positive banner rate and ask for at least one native ad. Without remote
 * ad settings nothing is loaded.
 */
fun isLoadMoreAdNeeded(settings: AdSettingsRepository, placement: String): Boolean {
    val rate = settings.ads?.banner?.get(placement) ?: 0
    return rate > 0 && (settings.numberOfNativeAd ?: 0) > 0
}
