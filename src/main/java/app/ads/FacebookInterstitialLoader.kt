/*
 * Shows a Facebook Audience Network interstitial, creating and loading it lazily on the first show
 * attempt rather than in loadAd. A show with no ad object yet creates one for the configured unit
 * id, starts a load and calls the callback at once. Later shows display the ad if it is loaded;
 * otherwise they request a load and continue immediately. The callback is kept in a field and run
 * on dismissal, which also requests the next ad.
 */
package app.ads

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import app.ads2.AdSource
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener

class FacebookInterstitialLoader(
    val context: Context,
    private val adConfig: AdSource
) : AdLoader, InterstitialAdListener {
    private val adUnitId: String?
        get() = adConfig.config?.adNetwork?.fanIds?.interstitialNormalId

    override fun loadAd() {

    }

    /**
     * Reset on each successful show, so onError triggers a reload only once until the next show.
     */
    private var errorReported = false

    override fun show(callback: () -> Unit, activity: Activity?) {
        if (isAdReady()) {
            errorReported = false
            this.callback = callback
            interstitialAd?.show()
        } else {
            requestLoad()
            callback.invoke()
        }
    }

    private var interstitialAd: InterstitialAd? = null

    override fun onInterstitialDisplayed(ad: Ad?) {

    }

    override fun onInterstitialDismissed(ad: Ad?) {
        callback?.invoke()
        requestLoad()
    }

    override fun onError(ad: Ad?, adError: AdError?) {
        if (!errorReported) {
            errorReported = true
            requestLoad()
        }
    }

    override fun onAdLoaded(ad: Ad?) {

    }

    override fun onAdClicked(ad: Ad?) {

    }

    override fun onLoggingImpression(ad: Ad?) {

    }

    private var callback: (() -> Unit)? = null

    private fun createAd() {
        val adId = adUnitId
        if (adId.isNullOrEmpty()) {
            return
        } else {
            interstitialAd = InterstitialAd(context, adId)
            requestLoad()
        }

    }

    @SuppressLint("MissingPermission")
    private fun requestLoad() {
        interstitialAd?.apply {
            // Skips the request when an ad is already loaded, so it isn't fetched again.
            if (!isAdLoaded) {
                val conf = buildLoadAdConfig().withAdListener(this@FacebookInterstitialLoader).build()
                loadAd(conf)
            }

        }
    }

    /**
     * With no ad object yet, this creates one (which starts a load) and reports not ready. If the
     * id is empty, nothing is created and this stays false.
     */
    private fun isAdReady() = if (interstitialAd == null) {
        createAd()
        false
    } else {
        interstitialAd?.isAdLoaded == true
    }
}
