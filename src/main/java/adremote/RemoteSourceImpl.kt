/*
 * refresh and clear both go through load, which reads the ad config and starts an AdLoader batch.
 * Each ad that arrives is appended to nativeAds, and currentItem hands the held ads out in turn.
 * clear destroys and drops the held ads before asking again, while refresh asks only when the list
 * is empty.
 */
package adremote

import android.content.Context
import app.ads2.AdSource
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import logging.Logger
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * Loads AdMob native ads with the native unit id and the count (numberOfNativeAd) of the ad config
 * stored in adSource. Without a config, a native unit id or a positive count nothing is requested.
 * The lists read the held ads from other threads, so they are kept in a copy-on-write list.
 * The ready state is false only while a batch is being requested; it turns true again when an ad
 * arrives or the request fails, so the lists waiting on it are drawn with or without ads.
 */
class RemoteSourceImpl(
    private val context: Context,
    private val adSource: AdSource
) : RemoteSource {

    private val nativeAds = CopyOnWriteArrayList<NativeAd>()
    private val ready = MutableStateFlow(true)
    /**
     * Rotation counter shared by all callers; it is atomic, so each call gets its own counter
     * value even when lists ask at the same moment.
     */
    private val nextIndex = AtomicInteger(0)
    private var adLoader: AdLoader? = null

    override fun currentItem(): NativeAd? {
        // The snapshot is taken first, so the size and the indexed read come from the same list
        // even if ads are added meanwhile.
        val ads = nativeAds.toList()
        if (ads.isEmpty()) return null
        // Example: with 3 ads, counter values 0, 1, 2 and 3 pick ads 0, 1, 2 and 0. floorMod keeps
        // the index non-negative after the counter wraps past Int.MAX_VALUE.
        return ads[Math.floorMod(nextIndex.getAndIncrement(), ads.size)]
    }

    override fun clear() {
        // Each held ad is destroyed before it is dropped. If a batch is still loading, load
        // returns early, and ads from that batch are still added afterwards.
        nativeAds.forEach { it.destroy() }
        nativeAds.clear()
        load()
    }

    override fun items(): List<NativeAd> = nativeAds.toList()

    override fun observeBusy(): StateFlow<Boolean> = ready

    override fun refresh() {
        if (nativeAds.isEmpty()) load()
    }

    private fun load() {
        val config = adSource.config ?: return
        val adId = config.adNetwork?.adMobIds?.nativeId
        val count = config.numberOfNativeAd ?: 0
        if (adId.isNullOrEmpty() || count <= 0) return
        // One batch at a time; a request made while one is loading is dropped.
        if (adLoader?.isLoading == true) return
        ready.value = false
        adLoader = AdLoader.Builder(context, adId)
            .forNativeAd { nativeAd ->
                nativeAds.add(nativeAd)
                // Set for every ad that arrives, so the waiting lists hear of the first ad of a
                // batch without waiting for the rest.
                ready.value = true
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    Logger.debug("--- native ad failed to load: ${error.message}")
                    ready.value = true
                }
            })
            .build()
            .also { it.loadAds(AdRequest.Builder().build(), count) }
    }
}
