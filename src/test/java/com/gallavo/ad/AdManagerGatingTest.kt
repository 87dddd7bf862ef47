package com.gallavo.ad

import adrepository.AdRepositoryImpl
import ads.AdManagerImplFactory
import ads.InterstitialAds
import android.app.Activity
import app.ads.AdLoader
import app.ads.model.AdInfo
import app.ads.model.AdNetwork
import app.source.ItemSource
import adsource.AdSourceFactory
import app.dashboard.insertAdsSkippingTitles
import app.media3.FileItem
import com.gallavo.ad.setting.model.AdContext
import com.google.android.gms.ads.nativead.NativeAd
import dashboard.items.toVideoItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File

/**
 * The interstitial before playback is gated by the ad config the app stores at start
 * (InterstitialAds.removeListener): a placement's rate is the percentage of shows that reach an ad
 * network, and the network rates choose which loader shows it.
 */
class AdManagerGatingTest {

    private class RecordingLoader : AdLoader {
        var shows = 0
        override fun loadAd() {}
        override fun show(callback: () -> Unit, activity: Activity?) {
            shows++
            callback()
        }
    }

    private object NoNativeAds : ItemSource {
        override fun currentItem(): NativeAd? = null
        override fun clear() {}
        override fun items(): List<NativeAd> = emptyList()
        override fun observeBusy(): StateFlow<Boolean> = MutableStateFlow(false)
        override fun refresh() {}
    }

    private val adSource = AdSourceFactory.provideAdSource()
    private val adMob = RecordingLoader()
    private val facebook = RecordingLoader()
    private val ads: InterstitialAds = AdManagerImplFactory.newInstance(
        adSource, AdRepositoryImpl(adSource, adMob, facebook), NoNativeAds
    )

    private fun config(localRate: Int, adMobRate: Int, fanRate: Int) = AdInfo(
        adRate = mapOf(AdContext.PLAYER_LOCAL.value to localRate),
        adNetwork = AdNetwork(null, null, AdNetwork.Rate(adMob = adMobRate, fan = fanRate)),
        numberOfNativeAd = 0
    )

    /** Shows the interstitial [times] times and returns how often playback was let go on. */
    private fun showBeforePlayback(times: Int): Int {
        var closed = 0
        repeat(times) { ads.showInterstitialAd(AdContext.PLAYER_LOCAL, null) { closed++ } }
        return closed
    }

    @Test
    fun noAdIsShownBeforeAConfigIsStored() {
        assertEquals(50, showBeforePlayback(50))
        assertEquals(0, adMob.shows + facebook.shows)
    }

    @Test
    fun rateZeroNeverShowsAnAd() {
        ads.removeListener(config(localRate = 0, adMobRate = 100, fanRate = 0))
        assertEquals(200, showBeforePlayback(200))
        assertEquals(0, adMob.shows + facebook.shows)
    }

    @Test
    fun rateHundredAlwaysShowsThroughTheNetworkTheRatesPick() {
        ads.removeListener(config(localRate = 100, adMobRate = 0, fanRate = 100))
        assertEquals(200, showBeforePlayback(200))
        assertEquals(200, facebook.shows)
        assertEquals(0, adMob.shows)

        // A newer stored config takes over from the old one.
        ads.removeListener(config(localRate = 0, adMobRate = 0, fanRate = 100))
        showBeforePlayback(100)
        assertEquals(200, facebook.shows)
    }

    /** Native ads loaded but none ready to show: a Home list gets no ad, and the call returns. */
    @Test(timeout = 10_000)
    fun aListGetsNoNativeAdWhileNoneIsReady() {
        val noneReady = object : ItemSource by NoNativeAds {
            override fun items(): List<NativeAd> = listOf(object : NativeAd() { override fun destroy() {} })
        }
        val withAds = AdManagerImplFactory.newInstance(adSource, AdRepositoryImpl(adSource, adMob, facebook), noneReady)
        val videos = (1..5).map { FileItem("$it.mp4", 1, "/v/$it.mp4", 0, 0, "", "video", false, false, File("/v/$it.mp4")).toVideoItem() }
        assertEquals(videos, insertAdsSkippingTitles(withAds, videos, 2))
    }
}
