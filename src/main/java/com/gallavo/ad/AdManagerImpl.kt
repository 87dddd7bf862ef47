package com.gallavo.ad

import android.app.Activity
import ads.InterstitialAds
import adunit.AdUnit
import app.ads.model.AdInfo
import app.ads2.AdSource
import app.source.ItemSource
import com.gallavo.ad.setting.model.AdContext
import interstitial.InterstitialAdController
import wr.m_2

/**
 * Implements InterstitialAds by passing each call on to the ad settings, the interstitial
 * controller or the native item source.
 */
internal class AdManagerImpl(
        private val adSettings: AdSource,
        private val interstitialAds: InterstitialAdController,
        private val nativeAds: ItemSource
) : InterstitialAds {

    override fun getConfig(): AdUnit = nativeAds.currentItem()

    override fun load() {
        nativeAds.clear()
    }

    override fun getItems(): List<AdUnit> = nativeAds.items

    /**
     * The ready state is the busy stream of the native item source.
     */
    override fun getReadyState(): m_2<Boolean> = nativeAds.observeBusy()

    override fun addListener(value: AdInfo) {
        adSettings.setConfig(value)
    }

    /**
     * Unlike addListener, this also refreshes the native items after the new config is stored.
     */
    override fun removeListener(value: AdInfo) {
        adSettings.setConfig(value)
        nativeAds.refresh()
    }

    override fun loadInterstitialAd(context: AdContext) = interstitialAds.loadAd(context)

    override fun showInterstitialAd(context: AdContext, activity: Activity, adClosed: () -> Unit) {
        // The close callback is wrapped in a lambda, so the caller's adClosed runs only when the
        // controller invokes it.
        interstitialAds.showAd(context, activity) { adClosed() }
    }

}
