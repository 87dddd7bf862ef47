package com.gallavo.torrentplayer.dashboard.stream.viewmodel

import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.transition.TransitionManager
import bk.HistoryRepository
import bk.RepositoryProvider
import ef.Analytics
import streamview.StreamViewData
import streamview.toViewDataList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pf.SettingsRepository
import app.torrent.isPlacementEnabled
import ads.InterstitialAds

class StreamViewModel(
    repositoryProvider: RepositoryProvider,
    private val historyRepository: HistoryRepository,
    private val settings: SettingsRepository,
    private val adManager: InterstitialAds,
    private val analytics: Analytics,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Read once, synchronously, when the ViewModel is built; later changes come only through
     * onClickShowTorrentQuestion.
     */
    val torrentQuestionShown = MutableLiveData(checkStreamAllowed())

    val histories: LiveData<List<StreamViewData>> = repositoryProvider.getStreams()
        .map { toViewDataList(it) }
        .asLiveData(viewModelScope.coroutineContext + dispatcher)

    // Whether the "stream" ad placement is enabled in the settings
    val needLoadMoreAd: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        // Computed on first access and cached, so later placement changes are not seen. NONE gives
        // no locking, so read it from one thread only.
        isPlacementEnabled(settings.getPlacement(), "stream")
    }

    fun checkStreamAllowed(): Boolean {
        return settings.isStreamAllowed()
    }

    fun onClickDeleteAllHistories() {
        viewModelScope.launch {
            // Runs off the caller's thread and is cancelled if the ViewModel is cleared first.
            withContext(dispatcher) {
                historyRepository.deleteAll()
            }
        }
    }

    fun onClickShowTorrentQuestion(isShow: Boolean, group: ViewGroup) {
        // The transition must begin before torrentQuestionShown changes, so the layout change its
        // observers make is animated within group.
        TransitionManager.beginDelayedTransition(group)
        viewModelScope.launch {
            withContext(dispatcher) {
                settings.setTorrentQuestionShown(isShow)
            }
        }
        // The UI updates at once, without waiting for the settings write above to finish.
        torrentQuestionShown.value = isShow
    }

    fun onScreenShown() {
        analytics.logEvent("view_stream_screen")

        if (needLoadMoreAd) {
            adManager.load()
        }
    }
}
