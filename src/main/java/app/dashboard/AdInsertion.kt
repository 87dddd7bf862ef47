/*
 * Copies a list of dashboard items and inserts native ad entries built from the ads' config. Each
 * function returns the input unchanged when the frequency is 0 or the ads have no items, and gives
 * short lists one ad at the end. insertAdsSkippingTitles counts non-title items between ads and
 * restarts the count at each title. The other two place ads at multiples of the interval, shifted
 * by the ads already added. A null config adds no ad, but positions and counters still advance.
 */
package app.dashboard

import ads.InterstitialAds
import com.gallavo.torrentplayer.dashboard.home.model.DashboardItemType
import dashboard.items.NativeAdViewData
import dashboard.items.DashboardItem

fun insertAdsSkippingTitles(
    ads: InterstitialAds,
    mediaItems: List<DashboardItem>,
    adFrequency: Int
): List<DashboardItem> {

    if (adFrequency == 0 || ads.items.isEmpty()) {
        return mediaItems
    }

    val mutableList = mediaItems.toMutableList()

    if (mediaItems.size < 3) {
        ads.config?.let {
            mutableList.add(mediaItems.size, NativeAdViewData.create(it))
        }
        return mutableList
    }


    var offset = 0
    var titleCount = 0
    var androidAdded = false
    // Items counted since the last title or inserted ad
    var sinceLastAd = 0

    while (titleCount < mediaItems.size) {

        if (mediaItems[titleCount].type == DashboardItemType.TITLE) {
            titleCount++
            sinceLastAd = 0
            continue
        }

        // The first ad goes in after 3 items rather than adFrequency items. The flag is set even
        // with no config, so this branch runs once. For example, with frequency 4 and [title, a,
        // b, c, d, e, f, g, h], the first ad lands before d at output index 4 and the next before
        // h at index 9. Ad branches do not advance the index, so the current item is re-read with
        // the count at 0.
        if (!androidAdded && sinceLastAd == 3) {
            ads.config?.let {
                mutableList.add(titleCount + offset, NativeAdViewData.create(it))
                offset++
                sinceLastAd = 0
            }
            androidAdded = true
            continue
        }

        if (sinceLastAd < adFrequency) {
            sinceLastAd++
            titleCount++
            continue
        }

        // After adFrequency items, an ad is inserted before the current item. The offset maps
        // source indexes to positions in the output list. The count restarts even when config is
        // null and no ad goes in.
        if (sinceLastAd == adFrequency) {
            ads.config?.let {
                mutableList.add(titleCount + offset, NativeAdViewData.create(it))
                offset++
            }
            sinceLastAd = 0
        }
    }

    // When the loop inserted nothing, one ad is appended at the end.
    if (offset == 0) {
        ads.config?.let { mutableList.add(NativeAdViewData.create(it)) }
    }
    return mutableList
}

fun insertAdsAtInterval(
    interstitialAds: InterstitialAds,
    mediaItems: List<DashboardItem>,
    internal: Int,

    ): List<DashboardItem> {

    if (internal == 0 || interstitialAds.items.isEmpty()) {
        return mediaItems
    }

    val mutableList = mediaItems.toMutableList()

    if (mediaItems.size < 2) {
        interstitialAds.config?.let {
            mutableList.add(mediaItems.size, NativeAdViewData.create(it))
        }
        return mutableList
    }

    interstitialAds.config?.let {
        mutableList.add(1, NativeAdViewData.create(it))
    }

    var sep = 0

    // Positions count the ads already in the list, including the one at index 1. With 10 items and
    // interval 3, ads go in at 3, 7 and 11. Then 15 exceeds the 14-entry list and the loop stops.
    for (p in 0..(mediaItems.size / internal)) {
        val adPos = (internal * (p + 1)) + sep
        if (adPos > mutableList.size) {
            break
        }
        interstitialAds.config?.let {
            mutableList.add(adPos, NativeAdViewData.create(it))
        }
        sep += 1
    }

    return mutableList
}

fun insertAdsAtFixedPositions(
    interstitialAds: InterstitialAds,
    mediaItems: List<DashboardItem>,
    internal: Int,
    second: Boolean = false
): List<DashboardItem> {

    if (internal == 0 || interstitialAds.items.isEmpty()) {
        return mediaItems
    }

    val mutableList = mediaItems.toMutableList()

    if (mediaItems.size < 2 && !second) {
        interstitialAds.config?.let {
            mutableList.add(mediaItems.size, NativeAdViewData.create(it))
        }
        return mutableList
    }


    // The leading ad goes at index 2 only on a first pass over more than two items. Exactly two
    // items get only the interval ads below.
    if (mediaItems.size > 2 && !second) {
        interstitialAds.config?.let {
            mutableList.add(2, NativeAdViewData.create(it))
        }
    }

    var sep = 0

    for (p in 0..(mediaItems.size / internal)) {
        val adPos = (internal * (p + 1)) + sep
        if (adPos > mutableList.size) {
            break
        }
        interstitialAds.config?.let {
            mutableList.add(adPos, NativeAdViewData.create(it))
        }
        sep += 1
    }

    return mutableList
}
