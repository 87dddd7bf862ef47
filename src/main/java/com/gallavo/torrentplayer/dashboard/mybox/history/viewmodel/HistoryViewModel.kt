/*
 * Shows the viewing history as a dashboard list with ads inserted at a fixed interval, and handles
 * pull-to-refresh and clearing. refresh() is the only data path: it restarts collection of the
 * history flow, turns each emission into video items, inserts ads and posts the result to
 * historyItems. pullToRefresh and deleteAllHistories both end in refresh(), so one collection job
 * is active at a time.
 */
package com.gallavo.torrentplayer.dashboard.mybox.history.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ads.InterstitialAds
import app.dashboard.insertAdsAtInterval
import app.dashboard.AdViewManager
import dashboard.items.DashboardItem
import dashboard.items.toVideoItems
import app.core.EventLiveData
import domain.usecase2.FeaturedUseCase
import domain.usecase2.SyncUseCase
import logging.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.torrent.usecase.SettingsRepository

class HistoryViewModel(
    private val historyRepository: FeaturedUseCase,
    private val historyClearer: SyncUseCase, private val adProvider: SettingsRepository,
private val preferences: InterstitialAds, private val application: Application, private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    private val historyItems = EventLiveData<List<DashboardItem>>()
    val refreshing = MutableLiveData<Boolean>()
    /**
     * Built on first use, either by an ad lifecycle call or when the first history emission needs
     * the slot count.
     */
    private val adBannerManager by lazy {
        AdViewManager(adProvider.getAppSettings(),application)
    }

    /**
     * Evaluated once for the "history" slot and reused for every emission.
     */
    private val numberOfItemsBetweenTwoAds by lazy { adBannerManager.getAdSlotCount("history") }

    private var refreshJob: Job? = null



    fun loadAds() {
        adBannerManager.resumeAll()
    }

    fun pauseAds() {
        adBannerManager.pauseAll()
    }

    fun pullToRefresh() {
        // The indicator is cleared by a fixed 500 ms timer below, not when the reloaded list is
        // posted.
        refreshing.postValue(true)
        refresh()
        viewModelScope.launch {
            withContext(dispatcher){
                // Keep the refresh indicator visible for a short moment
                delay(500)
                refreshing.postValue(false)
            }
        }
    }

    fun refresh() {
        // Cancelling the previous job stops its collector, so repeated refreshes never leave two
        // collectors posting to historyItems.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            withContext(dispatcher){
                // Each emission of the history flow rebuilds the whole list, and collection keeps
                // running until the next refresh or until viewModelScope is cancelled.
                historyRepository.getHistory()
                    .map {it.toList().toVideoItems() }
                    .collectLatest {
                        historyItems.postValue(insertAdsAtInterval(preferences,
                            it,
                            numberOfItemsBetweenTwoAds
                        ))
                    }
            }

        }

    }

    fun getHistoryItems(): LiveData<List<DashboardItem>> = historyItems


    override fun onCleared() {
        Logger.debug("--- cleared")
        // If adBannerManager was never used, this line constructs it before destroying it.
        adBannerManager.destroyAll()
        super.onCleared()
    }

    fun deleteAllHistories() {
        viewModelScope.launch {
            withContext(dispatcher){
                historyClearer.clearHistory()
                // Runs only after clearHistory returns, so the restarted collection reads the
                // emptied history.
                refresh()
            }

        }
    }


}
