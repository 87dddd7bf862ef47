/*
 * Keeps the buffering screen's state in LiveData fields that the screen reads and updates.
 * Creating it records a screen view and, when the settings enable the placement, starts loading an
 * interstitial ad.
 */
package com.gallavo.torrentplayer.player.torrent.buffering.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.torrent.isPlacementEnabled

import app.utils.NetworkUtils

import ads.InterstitialAds

import common.Analytics

import kotlin.LazyThreadSafetyMode

import app.torrent.usecase.SettingsRepository

class TorrentBufferingViewModel(
        private val analytics: Analytics,
        private val repository: SettingsRepository,
        private val bufferingController: InterstitialAds
) : ViewModel() {

    val finishEvent = MutableLiveData<Unit>()
    /**
     * Computed on its first read in the init block and then reused; NONE skips locking, so reads
     * are expected from one thread.
     */
    val needLoadMoreAd by lazy(LazyThreadSafetyMode.NONE) {
        isPlacementEnabled(repository.getAppSettings(), "safe_box")
    }
    private val progressVisibility = MutableLiveData<Int>()
    val bufferingPercent = MutableLiveData(0)
    val bufferingText = MutableLiveData("0")
    val peerCount = MutableLiveData(0)
    val statusText = MutableLiveData("")


    init {
        logScreen("view_torrent_buffering_screen")
        if (needLoadMoreAd) bufferingController.load()
    }

    fun emitFinish() {
        // postValue lets the finish signal be sent off the main thread; observers get it later on
        // the main thread.
        finishEvent.postValue(Unit)
    }

    fun updateBufferingText(percent: Int) {
        bufferingText.value = NetworkUtils.formatSpeed(percent)
    }

    fun logScreen(screen: String) {
        analytics.trackScreen(screen)
    }
}
