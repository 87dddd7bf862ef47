/*
 * Backs the download screen by publishing three things through LiveData: the sorted videos in the
 * download folder with native ads mixed in, the torrents still downloading, and per-torrent state
 * changes. The video list comes from a coroutine that collects the video store's flow on the
 * injected dispatcher. Torrent data comes from RxJava subscriptions gathered in one
 * CompositeDisposable. downloadRepository and torrentSession must be assigned before any method
 * that uses them runs. onPause clears the subscriptions, and an EventBus finished-torrent event
 * triggers a refetch of the video list.
 */
package com.gallavo.torrentplayer.dashboard.mybox.download.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dashboard.AdViewManager
import adconfig.isLoadMoreAdNeeded
import ads.InterstitialAds
import com.gallavo.torrentplayer.dashboard.home.model.DashboardItemType
import dashboard.items.NativeAdViewData
import dashboard.items.DashboardItem
import dashboard.items.FileViewData
import dashboard.items.sortFiles
import dashboard.items.toVideoFile
import dashboard.items.toVideoItems
import common.Analytics
import app.core.EventLiveData
import domain.usecase2.HistoryRepository
import domain.usecase2.VideoStore
import torrent.TorrentState
import logging.Logger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import torrent.DownloadRepository
import torrent.TorrentEngine
import torrent.TorrentInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.torrent.usecase.SettingsRepository
import events.TorrentFinishedEvent

class DownloadViewModel(
    private val videoStore: VideoStore,
    private val historyRepository: HistoryRepository,
    private val settings: SettingsRepository,
    private val torrentManager: InterstitialAds,
    private val analytics: Analytics,
    private val application: Application,
    private val dispatcher: CoroutineDispatcher,
) :
    ViewModel() {
    lateinit var downloadRepository: DownloadRepository

    lateinit var torrentSession: TorrentEngine

    private val disposables = CompositeDisposable()
    /**
     * Holds the running collection of the video store so that fetchDownloadedVideo can cancel it
     * before starting another. Without this, each call would leave one more collector posting
     * lists.
     */
    private var fetchJob: Job? = null
    val refreshing = MutableLiveData<Boolean>()
    private val downloadItems = EventLiveData<List<DashboardItem>>()
    private val videoItems = EventLiveData<List<TorrentInfo>>()

    private val torrentState = MutableLiveData<TorrentState>()
    val torrentStateLiveData: LiveData<TorrentState>
        get() = torrentState

    val downloadItemsLiveData: LiveData<List<DashboardItem>>
        get() = downloadItems

    val videoItemsLiveData: LiveData<List<TorrentInfo>>
        get() = videoItems

    private val adBannerManager: AdViewManager by lazy {
        AdViewManager(settings.getAppSettings(), application)
    }

    /**
     * Read once from the ad settings on first use. Zero turns ad insertion off entirely.
     */
    private val numberOfItemsBetweenTwoAds: Int by lazy {
        adBannerManager.getAdSlotCount("download_tab")
    }

    /**
     * Computed once on first read and not synchronised; it is read only in onResume.
     */
    private val needLoadMoreAd: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        isLoadMoreAdNeeded(
            settings.getAppSettings(),
            "download_tab"
        )
    }

    /**
     * Paired with the unregister in onCleared. Without it, onTorrentFinished never receives
     * events.
     */
    init {
        EventBus.getDefault()
            .register(this)
    }

    /** True until the user asks not to see the battery-optimisation dialog again. */
    val isFeatureEnabled: Boolean get() = settings.shouldShowBatteryOptimizeAgain()

    /** The My Box sort type (setting 3) the downloaded videos are sorted by. */
    private fun getMaxDownloads(): Int {
        return settings.getIntSetting(3)
    }

    // Short lists get a single ad on top; longer ones get one after every numberOfItemsBetweenTwoAds items.
    @SuppressLint("MissingPermission")
    fun insertAds(fileViewDataList: List<DashboardItem>): List<DashboardItem> {
        // An empty torrentManager.items means the list is returned unchanged, with no ad added.
        if (numberOfItemsBetweenTwoAds == 0 || torrentManager.items.isEmpty()) {
            return fileViewDataList
        }
        val mutableFileViewDataList: MutableList<DashboardItem> = fileViewDataList.toMutableList()
        val videoSize: Int = fileViewDataList.size

        // An empty list also takes this branch and comes back holding a single ad.
        if (videoSize < numberOfItemsBetweenTwoAds) {
            torrentManager.config?.let {
                mutableFileViewDataList.add(0, NativeAdViewData.create(it))
            }
            return mutableFileViewDataList
        }

        // Adding i to the index steps past the ads already inserted. With 3 items between ads and
        // 7 videos, slotCount is 2: ads go in at index 3 (size becomes 8) and index 7 (size 9),
        // then index 11 exceeds the size and the loop stops. With exactly 6 videos, the second ad
        // lands at index 7, the end of the list, because only an index above the size stops the
        // loop.
        val slotCount = videoSize / numberOfItemsBetweenTwoAds
        for (i in 0..slotCount) {
            val adIndex = (i + 1) * numberOfItemsBetweenTwoAds + i
            if (adIndex > mutableFileViewDataList.size) {
                break
            }
            torrentManager.config?.let {
                mutableFileViewDataList.add(adIndex, NativeAdViewData.create(it))
            }
        }
        return mutableFileViewDataList
    }

    fun fetchDownloadedVideo() {
        // Cancelling first stops the previous collector, so two flows never post into
        // downloadItems at once.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            withContext(dispatcher) {
                // The setting read by getMaxDownloads picks the sort order before the files are
                // turned into display items.
                videoStore.getVideos(settings.getDownloadLocation())
                    .map { it.sortFiles(getMaxDownloads()).toVideoItems() }
                    .collect {
                        // Collection goes on for every emission of the store, so each new video
                        // list of the download folder is sorted and gets fresh ads.
                        val data = if (numberOfItemsBetweenTwoAds > 0) {
                            insertAds(it)
                        } else it
                        downloadItems.postValue(data)
                    }
            }
        }
    }

    fun loadDownloadingTorrents() {
        viewModelScope.launch {
            withContext(dispatcher) {
                // With no active torrents, the downloaded videos are loaded straight away.
                // Otherwise this call leaves the video list to other fetches, such as the one
                // onTorrentFinished starts.
                if (torrentSession.activeTorrents.isEmpty()) {
                    fetchDownloadedVideo()
                }
            }
        }
        // These subscriptions go into disposables, which onPause clears, so each return to the
        // screen needs another call here to resume torrent updates.
        observeDownloadingTorrents()
        disposables.add(downloadRepository.downloadingTorrents
            .subscribeOn(
                Schedulers.io()
            )
            .subscribe {
                videoItems.postValue(it)
            })
    }

    fun onResume() {
        adBannerManager.resumeAll()
        analytics.trackScreen("view_download_screen")
        if (needLoadMoreAd) {
            torrentManager.load()
        }
    }

    fun onPause() {
        // Drops the torrent subscriptions only. The coroutine in fetchJob runs in viewModelScope
        // and keeps collecting.
        disposables.clear()
        adBannerManager.pauseAll()
    }

    /**
     * Reads the latest posted list and keeps only the video rows, so ad rows never reach callers.
     * Each VIDEO row is cast to FileViewData.
     */
    val videoFiles: List<FileViewData>
        get() = downloadItems.value?.filter { it.type == DashboardItemType.VIDEO }
            ?.map { it.value as FileViewData } ?: emptyList()

    fun pullToRefresh() {
        refreshing.postValue(true)
        fetchDownloadedVideo()
        viewModelScope.launch {
            withContext(dispatcher) {
                // The refresh indicator is cleared after a fixed 500 ms, whether or not the new
                // list has been posted yet.
                delay(500)
                refreshing.postValue(false)
            }
        }
    }

    fun setTorrentPaused(magnetLink: String, isPaused: Boolean) {
        torrentSession.setPaused(listOf(magnetLink), isPaused)
    }

    /**
     * Removes the torrent from the engine; withFiles also deletes what it downloaded. Observers of
     * torrentStateLiveData then drop its row.
     */
    fun removeTorrent(torrent: TorrentInfo, withFiles: Boolean) {
        torrentSession.removeTorrents(listOf(torrent.infoHash), withFiles)
        // Sets value rather than calling postValue, so this method must be called on the main
        // thread.
        torrentState.value = TorrentState.Removed(torrent)
    }

    fun saveHistoryVideo(fileViewData: FileViewData) {
        viewModelScope.launch {
            withContext(dispatcher) {
                historyRepository.saveHistory(fileViewData.toVideoFile())
            }
        }
    }

    /** The battery-optimisation dialog is not shown again. */
    fun clearCache() {
        settings.disableBatteryOptimizeAgain()
    }

    private fun observeDownloadingTorrents() {
        disposables.add(
            downloadRepository.torrentStatus
                .filter { it.isNotEmpty() }
                .flatMap {
                    // For each non-empty status list, only the next status update is taken. The
                    // filter below starts the engine only when that update is true.
                    torrentSession.statusUpdates.firstElement()
                }
                .subscribeOn(Schedulers.io())
                .filter {
                    it
                }
                .subscribe {
                    Logger.log("--->torrent start engine")
                    torrentSession.startEngine()
                })
    }

    override fun onCleared() {
        Logger.log("--- cleared")
        // Matches the registration in init, so the bus stops holding this ViewModel once it is
        // cleared.
        EventBus.getDefault().unregister(this)
        adBannerManager.destroyAll()
        super.onCleared()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTorrentFinished(
        event: TorrentFinishedEvent
    ) {
        // The MAIN thread mode is what allows value to be set directly here.
        torrentState.value = TorrentState.Finished(event.hash)
        // The finished torrent's files now belong to the downloaded videos.
        fetchDownloadedVideo()
    }
}
