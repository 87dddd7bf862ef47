/*
 * Backs the favourites screen. refresh collects the file repository's flow on the injected
 * dispatcher, sorts each emission by setting 3, turns it into dashboard items, and inserts ad
 * entries at an interval taken from the ad manager. The result is posted to items, and
 * getVideoFiles reads that last posted list back. The ad manager is built lazily and torn down in
 * onCleared. pullToRefresh only flips the refreshing flag for half a second and fires events; it
 * loads no data itself.
 */
package com.gallavo.torrentplayer.dashboard.mybox.favourite.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ads.InterstitialAds
import com.gallavo.torrentplayer.dashboard.home.model.DashboardItemType
import app.core.EventLiveData
import domain.usecase2.HistoryRepository
import logging.Logger
import app.torrent.usecase.SettingsRepository
import app.dashboard.insertAdsAtInterval
import app.dashboard.AdViewManager
import dashboard.items.DashboardItem
import dashboard.items.FileViewData
import dashboard.items.sortFiles
import dashboard.items.toVideoFile
import dashboard.items.toVideoItems
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import files.FileRepository

class FavouriteViewModel(
    private val repository: FileRepository,
    private val historyRepository: HistoryRepository,
    private val preferences: SettingsRepository,
    private val settings: InterstitialAds,
    private val application: Application,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    private val _items = EventLiveData<List<DashboardItem>>()
    val items: LiveData<List<DashboardItem>> get() = _items

    val refreshing = MutableLiveData<Boolean>()
    val events = MutableLiveData<Unit>()

    /**
     * Built from the app settings and the Application on first access, so a view model that never
     * touches ads never creates one.
     */
    private val adBannerManager: AdViewManager by lazy {
        AdViewManager(
            preferences.getAppSettings(),
            application
        )
    }
    /**
     * Read once per view model because of lazy, so a later change to the favourite slot count only
     * applies to a new instance.
     */
    private val numberOfItemsBetweenTwoAds: Int by lazy {
        adBannerManager.getAdSlotCount("favorite")
    }

    /**
     * The My Box sort type (setting 3), read on every access.
     */
    private val spanCount
        get() = preferences.getIntSetting(3)


    fun showAdBanner() {
        adBannerManager.pauseAll()
    }

    fun hideAdBanner() {
        adBannerManager.resumeAll()
    }

    /**
     * Both values are posted at once; the coroutine clears refreshing after a fixed 500 ms,
     * whether or not any reload has finished.
     */
    fun pullToRefresh() {
        refreshing.postValue(true)
        events.postValue(Unit)
        viewModelScope.launch {
            withContext(dispatcher) {
                delay(500)
                refreshing.postValue(false)
            }
        }
    }

    /**
     * collectLatest runs the posting block for each emission and cancels an unfinished block when
     * a newer list arrives.
     */
    fun refresh() {
        viewModelScope.launch {
            withContext(dispatcher) {
                repository.getFiles()
                    .map {
                        val videoFiles = it.sortFiles(
                            spanCount
                        )
                        videoFiles.toVideoItems()
                    }
                    .collectLatest { files ->
                        _items.postValue(
                            insertAdsAtInterval(
                                settings,
                                files,
                                numberOfItemsBetweenTwoAds
                            )
                        )
                    }
            }
        }
    }

    fun saveHistoryVideo(file: FileViewData) {
        viewModelScope.launch {
            withContext(dispatcher) {
                historyRepository.saveHistory(file.toVideoFile())
            }
        }
    }

    override fun onCleared() {
        Logger.logd("--- cleared")
        // Touching the lazy property here creates the manager if it was never used, just to
        // destroy it.
        adBannerManager.destroyAll()
        super.onCleared()
    }

    /**
     * Returns an empty list before the first post; the cast assumes every VIDEO item carries a
     * FileViewData.
     */
    fun getVideoFiles(): List<FileViewData> {
        return _items.value
            ?.filter { it.type == DashboardItemType.VIDEO }
            ?.map {
                it.value as FileViewData
            }
            ?: listOf()
    }

}
