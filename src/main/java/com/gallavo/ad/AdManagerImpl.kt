/*
 * Implements InterstitialAds by forwarding each call. Native ad reads and loading go to the
 * ItemSource, settings writes go to the AdSource, and interstitial loading and showing go to the
 * AdRepository.
 */
package com.gallavo.ad

import android.app.Activity
import ads.InterstitialAds
import adrepository.AdRepository
import app.ads.model.AdInfo
import app.ads2.AdSource
import app.source.ItemSource
import com.gallavo.ad.setting.model.AdContext
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.flow.StateFlow

internal class AdManagerImpl(
        private val adSettings: AdSource,
        private val interstitialAds: AdRepository,
        private val nativeAds: ItemSource
) : InterstitialAds {

    override val config: NativeAd?
        get() = nativeAds.currentItem()

    /**
     * load clears the item source and does nothing else here.
     */
    override fun load() {
        nativeAds.clear()
    }

    override val items: List<NativeAd>
        get() = nativeAds.items()

    override val readyState: StateFlow<Boolean>
        get() = nativeAds.observeBusy()

    override fun addListener(value: AdInfo) {
        adSettings.config = value
    }

    /**
     * Stores the new config before refreshing the item source, so the refresh runs with the
     * updated settings; addListener stores the config without a refresh.
     */
    override fun removeListener(value: AdInfo) {
        adSettings.config = value
        nativeAds.refresh()
    }

    override fun loadInterstitialAd(context: AdContext) = interstitialAds.loadAd(context)

    override fun showInterstitialAd(context: AdContext, activity: Activity?, onAdClosed: () -> Unit) {
        // The close callback is wrapped in a lambda, so the caller's onAdClosed runs only when the
        // controller invokes it.
        interstitialAds.showAd(context, activity) { onAdClosed() }
    }

}
