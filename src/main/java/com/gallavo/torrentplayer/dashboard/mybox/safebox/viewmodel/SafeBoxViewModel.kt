package com.gallavo.torrentplayer.dashboard.mybox.safebox.viewmodel

import ads.InterstitialAds
import android.app.Application
import app.dashboard.AdViewManager
import app.dashboard.insertAdsAtInterval
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.gallavo.torrentplayer.dashboard.home.model.DashboardItemType
import dashboard.items.FileViewData
import dashboard.items.sortFiles
import dashboard.items.toVideoItems
import domain.usecase.CacheStatusUseCase
import domain.usecase.ExistsUseCase
import domain.usecase.ObserveItemsUseCase
import app.core.EventLiveData
import logging.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.torrent.usecase.SettingsRepository

class SafeBoxViewModel(
    private val repository: ObserveItemsUseCase,
    private val authenticator: ExistsUseCase,
    private val settings: CacheStatusUseCase,
    private val layoutProvider: SettingsRepository,
    private val adConfig: InterstitialAds,
    private val application: Application, private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    val loginState = EventLiveData<Boolean>()
    private val reloadTrigger =  MutableLiveData<Boolean>()
    val adTrigger =  MutableLiveData<Boolean>().apply {
        // The initial value comes from the cache status at construction time.
        value = settings.isCached()
    }

    /**
     * The list is built only after reloadTrigger emits, so nothing shows until a successful login
     * (reload() does nothing before it). Each emission restarts observation and re-reads column
     * count and ad spacing.
     */
    val videosLiveData = reloadTrigger.switchMap { sorted ->
        repository.observe().map {
            it.sortFiles(columnCount)
        }.map {
            it.toVideoItems()
        }.map {
            insertAdsAtInterval(adConfig, it, itemsBetweenAds)
        }.asLiveData(viewModelScope.coroutineContext + dispatcher)
    }

    fun login(password:String) {
        viewModelScope.launch {
            // The check runs on the injected dispatcher; the result is set back on the main
            // thread, where viewModelScope runs.
            val isValid = withContext(dispatcher) {
                authenticator.exists(password)
            }
            loginState.setValue(isValid)
            if(loginState.value == true) {
                reloadTrigger.value = true
            }
        }
    }

    /**
     * The My Box sort type (setting 3), read again on every emission.
     */
    private val columnCount: Int
        get() = layoutProvider.getIntSetting(3)

    private val itemsBetweenAds : Int
        get() = numberOfItemsBetweenTwoAds.value

    private val adBannerManager = lazy { AdViewManager(layoutProvider.getAppSettings(), application) }

    /**
     * The slot count is computed once, on first use, and reused for every later emission.
     */
    private val numberOfItemsBetweenTwoAds = lazy {
        adBannerManager.value.getAdSlotCount("videos")
    }

    fun showBanner(){
        adBannerManager.value.pauseAll()
    }

    fun hideBanner() {
        adBannerManager.value.resumeAll()
    }

    /**
     * Refreshes the list only once the right PIN was entered, so no refresh event loads the safe
     * box's videos while it is locked.
     */
    fun reload() {
        if (loginState.value == true) {
            reloadTrigger.value = true
        }
    }

    override fun onCleared() {
        Logger.log("--- cleared")
        adBannerManager.value.destroyAll()
        super.onCleared()
    }

    fun triggerAds() {
        adTrigger.value = true
    }

    fun getAdBannerManager()  : AdViewManager {
        return adBannerManager.value
    }

    fun getVideoItems(): List<FileViewData> {
        // This returns an empty list before the first emission. Only VIDEO entries are kept, so ad
        // items inserted between them are dropped.
        val list = videosLiveData.value ?: return emptyList()
        return  list.filter {
            it.type == DashboardItemType.VIDEO
        }.map {
            it.value as FileViewData
        }
    }
}
