/*
 * Backs the stream screen. It maps the torrent history to view data on the injected dispatcher,
 * and tracks whether the torrent guide is visible in LiveData that the UI observes. It handles
 * history deletion and guide toggling, writing storage on the same dispatcher. When the screen is
 * shown, it logs an analytics event and may load an ad.
 */
package com.gallavo.torrentplayer.dashboard.stream.viewmodel

import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.transition.TransitionManager
import app.core.Analytics
import service.usecase.HistoryRepository
import service.usecase.RepositoryProvider
import streamview.StreamViewData
import streamview.toViewData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.torrent.usecase.SettingsRepository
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
     * The initial value is read from settings during construction, so it reflects the persisted
     * choice before any toggle.
     */
    val torrentQuestionShown = MutableLiveData(checkStreamAllowed())

    /**
     * Collection is tied to viewModelScope, so the mapping stops when the ViewModel is cleared.
     */
    val histories: LiveData<List<StreamViewData>> = repositoryProvider.observeTorrents()
        .map { it.toViewData() }
        .asLiveData(viewModelScope.coroutineContext + dispatcher)

    // Whether the "stream" ad placement is enabled in the settings
    val needLoadMoreAd: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        isPlacementEnabled(settings.getAppSettings(), "stream")
    }

    /**
     * Whether the torrent guide is shown (GENERAL_STREAM_IS_SHOW_TORRENT_GUIDE_AGAIN); true until
     * the user hides it.
     */
    fun checkStreamAllowed(): Boolean {
        return settings.shouldShowTorrentGuideAgain()
    }

    fun onClickDeleteAllHistories() {
        viewModelScope.launch {
            withContext(dispatcher) {
                historyRepository.runBatch()
            }
        }
    }

    fun onClickShowTorrentQuestion(isShow: Boolean, group: ViewGroup) {
        // The transition must begin before the visibility change below, so that the resulting
        // layout change animates.
        TransitionManager.beginDelayedTransition(group)
        viewModelScope.launch {
            withContext(dispatcher) {
                settings.setTorrentGuideAgain(isShow)
            }
        }
        // Updated immediately rather than after the persisted write finishes, so the UI does not
        // wait on storage; setting value requires the main thread.
        torrentQuestionShown.value = isShow
    }

    fun onScreenShown() {
        analytics.logEventWithDetails("view_stream_screen")

        if (needLoadMoreAd) {
            adManager.load()
        }
    }
}
