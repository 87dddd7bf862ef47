/*
 * Runs a search screen: each query posted to queryLiveData drives two pipelines, one mapping
 * searchRepository.search results to video items and one running a torrent search over a fixed
 * source list, and both insert ads at an interval. The torrent pipeline and onOptionSelected share
 * loadingLiveData to report progress. Choosing a torrent option resolves its magnet path on the
 * dispatcher and publishes it once as an event. refreshQuery reposts the current query so both
 * pipelines run again, and the init block calls it whenever the ad engine reports ready.
 */
package com.gallavo.torrentplayer.dashboard.search.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import ads.InterstitialAds
import common.Analytics
import app.dashboard.AdViewManager
import app.dashboard.insertAdsAtInterval
import domain.usecase2.HistoryRepository
import app.torrent.usecase.TorrentFileUseCase
import domain.usecase2.SuggestionsUseCase
import app.torrent.usecase.SettingsRepository
import app.torrent.usecase.TorrentSearchUseCase
import app.torrent.usecase.SearchTorrentParam
import app.torrent.isPlacementEnabled
import app.event.OneShotEvent
import logging.Logger.log
import result.OperationResult
import dashboard.items.DashboardItem
import dashboard.items.FileViewData
import dashboard.items.VideoViewData
import dashboard.items.toVideoFile
import dashboard.items.toVideoItems
import dashboard.model.TorrentInfoMapper
import dashboard.model.TorrentInfoViewData
import com.gallavo.torrentplayer.dashboard.search.myvideo.SearchMyVideoFragment
import com.gallavo.torrentplayer.dashboard.search.torrent.SearchTorrentFragment
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@FlowPreview
@ExperimentalCoroutinesApi
class SearchViewModel(
    private val searchRepository: SuggestionsUseCase,
    private val appConfig: SettingsRepository,
    private val torrentRepository: TorrentSearchUseCase,
    private val magnetRepository: TorrentFileUseCase,
    private val historyRepository: HistoryRepository,
    private val engine: InterstitialAds,
    private val analytics: Analytics,
    private val application: Application,
    private val dispatcher: CoroutineDispatcher
) : ViewModel(),
    SearchMyVideoFragment.VideoListener,
    SearchTorrentFragment.TorrentListener {

    companion object {
        private const val REQUEST_TORRENT_SIZE: Int = 30
        val SOURCES = listOf(
            "1337x",
            "Torrentz2",
            "ThePirateBay",
            "KickassTorrents",
            "Rarbg",
            "TorrentProject",
            "Yts",
            "Limetorrents",
            "Eztv"
        )
    }

    private var lastQuery: String? = null

    private val queryLiveData = MutableLiveData<String>()

    /**
     * A query only passes once 500 ms go by without a newer one, and flatMapLatest cancels any
     * search still running when a newer query arrives. The flow is collected only while the
     * LiveData has an active observer.
     */
    private val videosLiveData = queryLiveData.asFlow()
        .map { it.trim() }
        .debounce(500)
        .flatMapLatest { query ->
            searchRepository.search(query)
                .map { it.toVideoItems() }
        }.map { insertAdsAtInterval(engine, it, numberOfItemsBetweenTwoAds) }
        .asLiveData(viewModelScope.coroutineContext + dispatcher)

    private val torrentsLiveData = queryLiveData.asFlow()
        .map { it.trim() }
        .debounce(500)
        .flatMapLatest { query ->
            lastQuery = query
            // An empty query turns loading off and clears the list without calling the torrent
            // search.
            flow {
                if (query.isEmpty()) {
                    loadingLiveData.postValue(false)
                    emit(emptyList())
                    return@flow
                }
                // Set before the search and cleared after it whether the result is success or
                // error. If the collector is cancelled by a newer query, this flow stops before
                // the clearing line, and the next query sets the flag again or, if empty, clears it.
                loadingLiveData.postValue(true)
                // On Error nothing is emitted, so the torrents LiveData keeps showing the previous
                // list.
                when (val result = torrentRepository.searchTorrents(
                    SearchTorrentParam(
                        query,
                        REQUEST_TORRENT_SIZE,
                        SOURCES
                    )
                )) {
                    is OperationResult.Success -> emit(TorrentInfoMapper.toDashboardItems(result.data))
                    is OperationResult.Error -> log(result.toString())
                }
                loadingLiveData.postValue(false)
            }
        }
        .map { insertAdsAtInterval(engine, it, numberOfItemsBetweenTwoAds) }
        .asLiveData(viewModelScope.coroutineContext + dispatcher)


    /**
     * The option result is wrapped in OneShotEvent so that an observer attached again after a
     * configuration change does not handle the same magnet link twice.
     */
    private val magnetLinkLiveData = MutableLiveData<OneShotEvent<TorrentInfoViewData>>()
    private val loadingLiveData = MutableLiveData<Boolean>()

    /**
     * Built on first use, which is either the first ad insertion or onCleared, whichever comes
     * first.
     */
    private val adBannerManager by lazy {
        AdViewManager(appConfig.getAppSettings(), application)
    }

    /**
     * Read by both pipelines to set how many items go between two ads, using the slot count for
     * "videos".
     */
    private val numberOfItemsBetweenTwoAds by lazy {
        adBannerManager.getAdSlotCount("videos")
    }
    /**
     * No synchronization is used because the value is first read in init, on the thread that
     * builds the view model.
     */
    private val needLoadMoreAd by lazy(LazyThreadSafetyMode.NONE) {
        isPlacementEnabled(appConfig.getAppSettings(), "search")
    }

    init {
        analytics.trackScreen("view_search_screen")
        // Ads are loaded up front only when the "search" placement is enabled in the app settings.
        if (needLoadMoreAd) {
            engine.load()
        }
        // Re-run the current query once the ad engine reports it is ready
        viewModelScope.launch {
            // Each true value reposts the query, so after the debounce both lists are rebuilt and
            // ads are inserted again now that the engine is ready.
            engine.readyState.collect {
                if (it) {
                    refreshQuery()
                }
            }
        }
    }

    fun getQueryLiveData(): MutableLiveData<String> {
        return queryLiveData
    }

    /**
     * A query that was never set becomes "", which gives an empty torrent list. postValue can be
     * called from any thread; the value is applied later on the main thread.
     */
    fun refreshQuery() {
        val query = queryLiveData.value ?: ""
        queryLiveData.postValue(query)
    }

    /**
     * The history write runs on the injected dispatcher, not the main thread.
     */
    fun saveHistoryVideo(file: FileViewData) {
        viewModelScope.launch {
            withContext(dispatcher) {
                historyRepository.saveHistory(file.toVideoFile())
            }
        }
    }

    override fun onVideoSelected(file: VideoViewData) {}

    override fun onVideoClicked(file: VideoViewData) {
        viewModelScope.launch {
            withContext(dispatcher) { historyRepository.saveHistory(file.value.toVideoFile()) }
        }
    }

    override val optionEvent: LiveData<OneShotEvent<TorrentInfoViewData>>
        get() = magnetLinkLiveData

    override val loading: LiveData<Boolean>
        get() = loadingLiveData

    /**
     * Loading is set with value rather than postValue, so it changes at once on viewModelScope's
     * main thread. It is cleared after both Success and Error, but not if the coroutine is
     * cancelled first.
     */
    override fun onOptionSelected(torrentInfo: TorrentInfoViewData) {
        viewModelScope.launch {
            loadingLiveData.value = true
            when (
                val result =
                    withContext(dispatcher) { magnetRepository.resolveTorrentPath(TorrentInfoMapper.toDomain(torrentInfo)) }
            ) {
                is OperationResult.Success -> {
                    // This changes the passed instance itself, so any list item holding the same
                    // object also sees the resolved magnet.
                    torrentInfo.magnet = result.data
                    magnetLinkLiveData.value = OneShotEvent(torrentInfo)
                    log("vit ${result.data}")
                }
                is OperationResult.Error -> log(result.toString())
            }
            loadingLiveData.value = false
        }
    }

    override val videos: LiveData<List<DashboardItem>>
        get() = videosLiveData

    override val torrents: LiveData<List<DashboardItem>>
        get() = torrentsLiveData

    /**
     * The ad views are destroyed before the base cleanup runs.
     */
    override fun onCleared() {
        adBannerManager.destroyAll()
        super.onCleared()
    }
}
