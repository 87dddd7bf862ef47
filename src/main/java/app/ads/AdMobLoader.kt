/*
 * Loads at most one AdMob interstitial at a time for the configured unit id and shows it. The
 * caller's callback runs once the ad is dismissed, fails to show, or is absent. The unit id is
 * read from AdSource on every access, so a missing or empty id turns loading into a no-op. The
 * interstitial and loading fields are the shared state: load sets loading while a request is in
 * flight, and the load callbacks either store the ad or clear it.
 */
package app.ads

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import app.ads2.AdSource
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class AdMobLoader(
    val context: Context, private val adConfig: AdSource
) : AdLoader {
    /**
     * Re-evaluated on each read, and null when any link in the config chain is null.
     */
    private val adUnitId
        get() = adConfig.config?.adNetwork?.adMobIds?.interstitialNormalId

    private var interstitial: InterstitialAd? = null
    private var loading = false
    override fun loadAd() {
        val adId = adUnitId
        if (adId.isNullOrEmpty()) return else {
            // Skips when an ad is already cached or a request is pending, so repeated calls issue
            // only one request.
            if (interstitial == null && !loading) {
                load()
            }
        }
    }

    override fun show(callback: () -> Unit, activity: Activity?) {
        // Without an activity, nothing is shown and the callback is invoked at once.
        val activity = activity ?: return run { callback.invoke() }
        if (hasInterstitial()) {
            interstitial?.apply {
                // The content callback is attached just before showing, so it captures this call's
                // callback.
                setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Cleared before reloading so hasInterstitial turns false and the used ad
                        // can't be shown again while a fresh one is requested.
                        setInterstitial(null)
                        reload()
                        callback.invoke()
                    }

                    override fun onAdFailedToShowFullScreenContent(a_: AdError) {
                        // There is no reload here, so after a show failure a new ad comes only
                        // from a later loadAd.
                        setInterstitial(null)
                        callback.invoke()
                    }

                    override fun onAdShowedFullScreenContent() {

                    }
                })
            }
            interstitial?.show(activity)

        } else {
            callback.invoke()
        }

    }

    private fun hasInterstitial(): Boolean {
        return interstitial != null
    }

    private fun reload() {
        load()
    }

    private fun setInterstitial(ad: InterstitialAd?) {
        this.interstitial = ad
    }

    private fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    @SuppressLint("MissingPermission")
    private fun load() {
        val adId = adUnitId
        // Resets both fields so no stale ad or loading flag remains when the id is empty.
        if (adId.isNullOrEmpty()) {
            setInterstitial(null)
            setLoading(false)
            return
        }
        // Set before the asynchronous request so that loadAd won't start a second one in the
        // meantime.
        setLoading(true)
        InterstitialAd.load(
            context,
            adId,
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                // Clearing loading lets the next loadAd retry.
                override fun onAdFailedToLoad(loadError: LoadAdError) {
                    setInterstitial(null)
                    setLoading(false)
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    setInterstitial(ad)
                    setLoading(false)
                }
            })
    }
}
