/*
 * Declares an ad provider that exposes loaded native ads and a readiness StateFlow, registers
 * listeners keyed by AdInfo, and loads then shows interstitials for an AdContext that defaults to
 * PLAYER_LOCAL.
 */
package ads

import android.app.Activity
import app.ads.model.AdInfo
import com.google.android.gms.ads.nativead.NativeAd
import com.gallavo.ad.setting.model.AdContext
import kotlinx.coroutines.flow.StateFlow

interface InterstitialAds {
    val config: NativeAd?
    fun load()
    val items: List<NativeAd>
    val readyState: StateFlow<Boolean>
    fun addListener(adInfo: AdInfo)
    fun removeListener(adInfo: AdInfo)
    fun loadInterstitialAd(context: AdContext = AdContext.PLAYER_LOCAL)
    /**
     * Both context and activity have defaults, so a caller can pass only onAdClosed.
     */
    fun showInterstitialAd(context: AdContext = AdContext.PLAYER_LOCAL, activity: Activity? = null, onAdClosed: () -> Unit)
}
