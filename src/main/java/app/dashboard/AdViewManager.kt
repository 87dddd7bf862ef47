/*
 * Holds banner ad view data and drives its views' lifecycle. It reports how many banner slots a
 * screen gets from the ad settings, and it pauses, resumes or destroys every view in adViews.
 * Callers fill adViews, and destroyAll clears it after destroying the views. Any exception in
 * these passes is logged, not thrown.
 */
package app.dashboard

import android.content.Context
import app.torrent.AdSettingsRepository
import com.google.android.gms.ads.AdView
import dashboard.bindings.logError
import dashboard.items.BannerAdsViewData

class AdViewManager(private val settings: AdSettingsRepository, context: Context) {
    val adViews = mutableListOf<BannerAdsViewData>()

    fun getAdSlotCount(screenName: String): Int {
        return when {
            (settings.ads?.banner?.get(screenName) ?: 0) <= 0 -> 0
            else -> {
                // A missing or non-positive banner setting gives 0 slots. Otherwise the count
                // depends only on the screen name: home gets 6 and any other screen 8.
                if (screenName == "home") 6 else 8
            }
        }
    }

    fun destroyAll() {
        try {
            // Facebook views are destroyed as well, but pause and resume below act only on Google
            // AdView instances.
            listOf(adViews.map { it.value }).flatten().forEach {
                when (it) {
                    is com.facebook.ads.AdView -> {
                        it.destroy()
                    }
                    is AdView -> {
                        it.destroy()
                    }
                }

            }
            adViews.clear()
        } catch (e: Exception) {
            e.logError()
        }
    }

    fun pauseAll() {
        try {
            listOf(adViews.map { it.value }).flatten().forEach {
                when (it) {
                    is AdView -> {
                        it.pause()
                    }
                }

            }
        } catch (e: Exception) {
            e.logError()
        }
    }

    fun resumeAll() {
        try {
            listOf(adViews.map { it.value }).flatten().forEach {
                when (it) {
                    is AdView -> {
                        it.resume()
                    }
                }

            }
        } catch (e: Exception) {
            e.logError()
        }
    }

    val adViewCount: Int
        get() = adViews.size
}
