package ads

import android.app.Activity
import app.ads.model.AdInfo
import adunits.NativeAd
import com.gallavo.ad.setting.model.AdContext
import wr.m_2

/**
 * Contract for an interstitial ad source; the context parameters default to AdContext.PLAYER_LOCAL
 * when callers omit them.
 */
interface InterstitialAds {
    fun getConfig(): NativeAd
    fun load()
    fun getItems(): List<NativeAd>
    fun getReadyState(): m_2<Boolean>
    fun addListener(adInfo: AdInfo)
    fun removeListener(adInfo: AdInfo)
    fun loadInterstitialAd(context: AdContext = AdContext.PLAYER_LOCAL)
    fun showInterstitialAd(context: AdContext = AdContext.PLAYER_LOCAL, activity: Activity? = null, callback: () -> Unit)
}
