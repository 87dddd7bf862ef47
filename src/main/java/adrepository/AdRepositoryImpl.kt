/*
 * Routes interstitial loading and showing for every placement to one of two loaders, choosing the
 * loader anew on each call from the ad source's network type.
 */
package adrepository

import android.app.Activity
import app.ads.AdLoader
import app.ads2.AdSource
import com.gallavo.ad.setting.model.AdContext
import com.gallavo.ad.setting.model.AdNetWorkType

/**
 * Picks the interstitial loader for the network the ad source chooses (by the configured network
 * rates) and shows an ad only when the placement passes adSource.isAdEnabled (its rate in percent).
 */
class AdRepositoryImpl(
    private val adSource: AdSource,
    private val adMobLoader: AdLoader,
    private val facebookLoader: AdLoader
) : AdRepository {

    override fun loadAd(context: AdContext) {
        // The network type is read on each call, so a load and a later show use the same loader
        // only while that type stays unchanged.
        loaderFor(adSource.networkType).loadAd()
    }

    override fun showAd(context: AdContext, activity: Activity?, adClosed: () -> Unit) {
        if (adSource.isAdEnabled(context)) {
            loaderFor(adSource.networkType).show(adClosed, activity)
        } else {
            adClosed()
        }
    }

    /**
     * The when covers each network type and has no else branch, so a new network type fails to
     * compile here until it is given a loader.
     */
    private fun loaderFor(network: AdNetWorkType): AdLoader = when (network) {
        AdNetWorkType.AD_MOB -> adMobLoader
        AdNetWorkType.FAN -> facebookLoader
    }
}
