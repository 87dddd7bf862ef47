/*
 * Supplies the video list screen with pages of video items mixed with ads, plus duration updates,
 * refresh state and ad lifecycle calls. Loads run on the injected dispatcher, map repository
 * results to dashboard items, insert ads and post the result to one of two intermediate LiveData:
 * newVideos replaces the list and moreVideos appends to it, and both feed videosLiveData. Paging
 * offsets subtract the banner manager's adViewCount from the merged list size, so ad entries are
 * not counted as files. Whenever the interstitial ad manager reports ready, the current range is
 * reloaded.
 */
package com.gallavo.torrentplayer.dashboard.video.viewmodel

import app.torrent.isPlacementEnabled
import ads.InterstitialAds
import app.dashboard.AdViewManager
import app.dashboard.insertAdsAtFixedPositions
import common.Analytics
import app.core.EventLiveData
import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gallavo.torrentplayer.dashboard.common.DisplayType
import com.gallavo.torrentplayer.dashboard.home.model.DashboardItemType
import dashboard.items.DashboardItem
import dashboard.items.FileViewData
import dashboard.items.toVideoFile
import dashboard.items.toVideoItems
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.provider.SearchUseCase
import domain.usecase2.FileItemRepository
import domain.usecase2.HistoryRepository
import app.torrent.usecase.SettingsRepository

class VideoViewModel(
    private val videoRepository: FileItemRepository,
    private val settings: SettingsRepository,
    private val historyRepository: HistoryRepository,
    private val fileRepository: SearchUseCase,
    private val adManager: InterstitialAds,
    private val analytics: Analytics,
    private val application: Application,
    private val dispatcher: CoroutineDispatcher,
) : androidx.lifecycle.ViewModel() {

    /**
     * Only loadMoreVideos assigns this, so isLoading reflects paging loads alone; fetchVideos,
     * refresh and duration loads never set it.
     */
    private var job: Job? = null

    // Created but never read
    private val eventLiveData = EventLiveData<Any>()

    /**
     * Carries the adapter position of a row whose duration was just filled in, so the view can
     * rebind that row.
     */
    private val positionLiveData = MutableLiveData<Int>()
    private val refreshingLiveData = MutableLiveData<Boolean>()

    /**
     * Built on first use from the app settings read at that moment; later settings changes are not
     * picked up.
     */
    private val adBannerManager = lazy { AdViewManager(settings.getAppSettings(), application) }
    private val numberOfItemsBetweenTwoAds = lazy { adBannerManager.value.getAdSlotCount(AD_TYPE) }
    /**
     * Computed once on first read, without locking.
     */
    private val needLoadMoreAd = lazy(LazyThreadSafetyMode.NONE) { isPlacementEnabled(settings.getAppSettings(), AD_TYPE) }

    private val videosLiveData = MediatorLiveData<List<DashboardItem>>()
    private val newVideos = MutableLiveData<List<DashboardItem>>()
    private val moreVideos = MutableLiveData<List<DashboardItem>>()

    /**
     * Both sources are registered before any load starts, so the first posted page already reaches
     * videosLiveData.
     */
    init {
        videosLiveData.addSource(newVideos, ::postVideos)
        videosLiveData.addSource(moreVideos, ::appendVideos)

        viewModelScope.launch {
            // Each true emission refetches the shown range so ads can be placed into the list;
            // false emissions are ignored.
            adManager.readyState.collect { isAdLoaded ->
                if (isAdLoaded) {
                    reloadVideos()
                }
            }
        }
    }

    /**
     * For each value the duration flow emits, writes it into the item in place, with null becoming
     * an empty string, then waits 500 ms before posting the position.
     */
    fun fetchDuration(adapterPosition: Int, item: FileViewData) {
        viewModelScope.launch {
            withContext(dispatcher) {
                fileRepository.observeDuration(item.path).collect { duration ->
                    item.duration = duration ?: ""
                    delay(500)
                    positionLiveData.postValue(adapterPosition)
                }
            }
        }
    }

    /**
     * Replaces the whole list, because newVideos' source callback overwrites videosLiveData. Every
     * emission of the repository flow posts again, with ads inserted at the configured interval.
     */
    fun fetchVideos(startIndex: Int = 0, toIndex: Int = PAGE_SIZE) {
        viewModelScope.launch {
            withContext(dispatcher) {
                videoRepository.getFiles(startIndex = startIndex, size = toIndex, sortType = getPageSize())
                    .map { it.toVideoItems() }
                    .collect {
                        newVideos.postValue(
                            insertAdsAtFixedPositions(
                                adManager,
                                it,
                                getNumberOfItemsBetweenTwoAds(),
                            )
                        )
                    }
            }
        }
    }

    fun getAdBannerManager(): AdViewManager = adBannerManager.value
    /**
     * Drops ad entries by type and casts the rest, so the result holds only video files in list
     * order.
     */
    fun getVideoFiles(): List<FileViewData> {
        return videosLiveData.value.orEmpty()
            .filter { it.type == DashboardItemType.VIDEO }
            .map { it.value as FileViewData }
    }

    /**
     * True only while the paging job is active; a finished or cancelled job makes isActive false.
     */
    fun isLoading(): Boolean = job?.isActive == true && (job?.isCompleted == false ||
        job?.isCancelled == false)
    fun getDisplayType(): DisplayType = DisplayType.fromValue(settings.getDisplayViewType())

    fun getPositionLiveData(): MutableLiveData<Int> = positionLiveData
    fun getVideosLiveData(): MediatorLiveData<List<DashboardItem>> = videosLiveData
    fun isNeedLoadMoreAd() = needLoadMoreAd.value

    fun getNumberOfItemsBetweenTwoAds() = numberOfItemsBetweenTwoAds.value
    /** The Videos tab's sort type (setting 2), passed to every page load. */
    fun getPageSize(): Int = settings.getIntSetting(2)

    fun getRefreshingLiveData(): MutableLiveData<Boolean> = refreshingLiveData

    /**
     * Runs only when at least one full page is shown and no paging job is running. The offset
     * counts only files: with 44 entries and an adViewCount of 4, the next page starts at index
     * 40.
     */
    fun loadMoreVideos() {
        val videoList = videosLiveData.value
        if (videoList?.size != null && videoList.size >= PAGE_SIZE && !isLoading()) {
            job = viewModelScope.launch {
                withContext(dispatcher) {
                    videoRepository.getFiles(
                        startIndex = videoList.size - getAdBannerManager().adViewCount,
                        size = PAGE_SIZE,
                        sortType = getPageSize(),
                    ).map { it.toVideoItems() }
                        .collect { files ->
                            moreVideos.postValue(
                                insertAdsAtFixedPositions(
                                    adManager,
                                    files,
                                    getNumberOfItemsBetweenTwoAds(),
                                    second = true,
                                )
                            )
                        }
                }
            }
        }
    }

    fun onPause() {
        getAdBannerManager().pauseAll()
    }

    fun onResume() {
        getAdBannerManager().resumeAll()
        analytics.trackScreen("view_video_screen")

        // Interstitial loading is requested only when the "videos" placement is enabled; its later
        // ready signal triggers the reload set up in init.
        if (isNeedLoadMoreAd()) {
            adManager.load()
        }
    }

    /**
     * The refresh flag is cleared after a fixed 500 ms, whether or not the fetch has finished by
     * then.
     */
    fun pullToRefresh() {
        refreshingLiveData.postValue(true)
        fetchVideos()
        viewModelScope.launch {
            withContext(dispatcher) {
                delay(500)
                refreshingLiveData.postValue(false)
            }
        }
    }

    /**
     * Refetches from index 0 as many files as are now shown, not counting ad entries, so the
     * visible length is kept; an unset or empty list loads one page instead.
     */
    fun reloadVideos() {
        val videoList = videosLiveData.value
        if (videoList.isNullOrEmpty()) {
            fetchVideos()
        } else {
            fetchVideos(0, videoList.size - getAdBannerManager().adViewCount)
        }
    }

    fun setDisplayType(type: DisplayType) {
        settings.setDisplayViewType(type.value())
    }

    fun saveHistoryVideo(file: FileViewData) {
        viewModelScope.launch {
            withContext(dispatcher) {
                historyRepository.saveHistory(file.toVideoFile())
            }
        }
    }

    override fun onCleared() {
        Logger.log("--- cleared")
        // Releases all banner ads before teardown; this also creates the banner manager if it was
        // never used.
        getAdBannerManager().destroyAll()
        super.onCleared()
    }

    /**
     * Source callbacks run on the main thread, so setValue is used here, while the loaders post
     * from the dispatcher with postValue.
     */
    private fun postVideos(videos: List<DashboardItem>) {
        videosLiveData.value = videos
    }

    private fun appendVideos(videos: List<DashboardItem>) {
        // An unset list counts as empty, so the first appended page becomes the whole list.
        videosLiveData.value = (videosLiveData.value ?: emptyList()) + videos
    }

    companion object {
        private const val AD_TYPE = "videos"
        /**
         * Number of files per load, and the minimum list size before loadMoreVideos fetches more.
         */
        const val PAGE_SIZE = 40
    }
}
