package app.ads

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import app.ads2.AdSource
import n8.g_2
import w8.a_2
import w8.b_2

class AdMobLoader(
    val context: Context, private val adConfig: AdSource
) : AdLoader {
    /**
     * Read fresh on each access, so a config change takes effect on the next load.
     */
    private val adUnitId
        get() = adConfig.config?.adNetwork?.adMobIds?.interstitialNormalId

    private var interstitial: a_2? = null
    private var loading = false
    override fun loadAd() {
        val adId = adUnitId
        // A missing or empty unit id disables loading entirely.
        if (adId.isNullOrEmpty()) return else {
            // Skips a request while one is in flight or an ad is already held, avoiding duplicate
            // loads.
            if (interstitial == null && !loading) {
                load()
            }
        }
    }

    override fun show(callback: () -> Unit, activity: Activity?) {
        // Without an activity, nothing is shown and the callback is never invoked.
        val activity = activity ?: return run {}
        if (hasInterstitial()) {
            interstitial?.apply {
                b(object : g_2() {
                    override fun a() {
                        // The held ad is cleared before reloading, because reload only fills it
                        // again on success.
                        setInterstitial(null)
                        reload()
                        callback.invoke()
                    }

                    // On a show failure the callback still runs so the caller is not left waiting,
                    // but no reload is started here.
                    override fun b(a_: com.google.android.gms.ads.a_2) {
                        setInterstitial(null)
                        callback.invoke()
                    }

                    override fun d() {

                    }
                })
            }
            // The listener is attached before showing so the dismissal and failure events are
            // caught.
            interstitial?.d(activity)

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

    private fun setInterstitial(ad: a_2?) {
        this.interstitial = ad
    }

    private fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    @SuppressLint("MissingPermission")
    private fun load() {
        val adId = adUnitId
        if (adId.isNullOrEmpty()) {
            setInterstitial(null)
            setLoading(false)
            return
        }
        // Set before the request so loadAd will not start a second one meanwhile.
        setLoading(true)
        a_2.a(
            context,
            adId,
            n8.d_2.a_2().c(),
            object : b_2() {
                // On failure loading is cleared so a later loadAd can retry.
                override fun a(loadError: com.google.android.gms.ads.d_2) {
                    setInterstitial(null)
                    setLoading(false)
                }

                override fun b(ad: a_2) {
                    setInterstitial(ad)
                    setLoading(false)
                }
            })
    }
}
