/*
 * Lets screens use interstitial ads: a screen loads ahead with loadAd, later calls showAd, and
 * continues its own flow inside adClosed.
 */
package adrepository

import android.app.Activity
import com.gallavo.ad.setting.model.AdContext

/**
 * Interstitial ads for a placement: loaded ahead, then shown or skipped by the ad config.
 */
interface AdRepository {

    fun loadAd(context: AdContext)

    /**
     * adClosed always runs: after the ad is dismissed, or at once when no ad is shown.
     */
    fun showAd(context: AdContext, activity: Activity?, adClosed: () -> Unit)
}
