/*
 * Backs the home screen by building one scrollable dashboard list for the current path and
 * publishing it, with UI state and one-shot events, through LiveData. loadFiles joins four flows
 * (latest videos, pinned items, folders and videos) in a fixed order, adds a title row before each
 * non-empty section, inserts ads and posts the result. The same pass also stores a parallel list
 * of the plain files shown. Navigation methods only change currentPath and call loadFiles again,
 * and each new call cancels the previous collection. The interstitial's ready state, collected
 * from init, and pull-to-refresh both reload the current path.
 */
package com.gallavo.torrentplayer.dashboard.home.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ads.InterstitialAds
import app.dashboard.AdViewManager
import app.dashboard.insertAdsSkippingTitles
import app.provider.FilteredItemsUseCase
import app.provider.SearchUseCase
import events.HomeEvent
import dashboard.bindings.showToast
import dashboard.items.*
import common.Analytics
import app.core.EventLiveData
import domain.usecase2.FileItemRepository
import domain.usecase2.HistoryRepository
import events.Event
import logging.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.torrent.usecase.SettingsRepository
import app.torrent.isPlacementEnabled
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.common.DisplayType
import com.gallavo.torrentplayer.dashboard.data.repository.source.mem.FileUtils
import app.di.providers2.SubtitleTrackObserver
import java.io.File

class HomeViewModel(
    private val localFileSource: FilteredItemsUseCase,
    private val recentVideoSource: SubtitleTrackObserver,
    private val historyRepository: HistoryRepository,
    private val settingsStore: SettingsRepository,
    private val fileItemRepository: FileItemRepository,
    private val durationRepository: SearchUseCase,
    private val adController: InterstitialAds,
    private val analytics: Analytics,
    private val application: Application,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Lazy, so the manager is built on first use and reads the app settings only once, at that
     * moment.
     */
    private val adBannerManager: AdViewManager by lazy {
        AdViewManager(
            settingsStore.getAppSettings(),
            application
        )
    }

    /**
     * Read once and passed to insertAdsSkippingTitles as the spacing between ads.
     */
    private val numberOfItemsBetweenTwoAds: Int by lazy {
        adBannerManager.getAdSlotCount("home")
    }

    /**
     * Computed once, without synchronization, and fixed for the ViewModel's lifetime.
     */
    val needLoadMoreAd: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        isPlacementEnabled(settingsStore.getAppSettings(), "home")
    }

    /**
     * tracker
     */
    private var lastVisitedPath: String? = null
    private var currentPath: String = FileUtils.getExternalStorage().path
    /**
     * Replaced on each emission with the pinned, folder and video files in display order; cleared
     * at the start of every load.
     */
    private var currentFiles = mutableListOf<FileViewData>()
    private var videoFiles = listOf<FileViewData>()
    private var latestVideoItems = listOf<HomeLatestVideoViewData>()
    /**
     * Held so that a new load can cancel the old collection; otherwise two collectors would post
     * competing lists.
     */
    private var loadJob: Job? = null

    /**
     * ui state
     */
    val refreshing = MutableLiveData<Boolean>()
    /**
     * Starts true, and loadFiles only ever sets it to false, after the first list is posted.
     */
    val loading = MutableLiveData<Boolean>(true)

    /**
     * ui components
     */
    val displayItems = EventLiveData<List<DashboardItem>>()
    /**
     * Carries the list index whose duration fetchDuration just updated.
     */
    val positionUpdates = MutableLiveData<Int>()
    private val eventChannel = EventLiveData<HomeEvent>()
    val events: LiveData<HomeEvent>
        get() = eventChannel

    /**
     * Carries every latest-video path plus the index of the clicked one.
     */
    private val navigationEvents = MutableLiveData<Event<Pair<List<String>, Int>>>()

    fun getNavigationEvents(): LiveData<Event<Pair<List<String>, Int>>> {
        return navigationEvents
    }

    val displayType: DisplayType
        get() = DisplayType.fromValue(settingsStore.getDisplayViewType())

    /**
     * Read fresh on each loadFiles call and passed to every sortFiles call.
     */
    private val columnCount: Int
        get() = settingsStore.getIntSetting(1)

    /**
     * True only at root storage; the Latest and Pinned sections are shown only there.
     */
    fun isCurrentPathValid() = FileUtils.isRootStorage(File(currentPath))


    /**
     * @param isParentFile check if the path has navigated from file to parent file, mainly manage scroll event
     * @param isChildFile check if the scroll event will be scroll to the header
     */
    fun loadFiles(
        path: String? = null,
        isParentFile: Boolean = false,
        isChildFile: Boolean = false
    ) {
        // A null path keeps currentPath, which is how refreshFiles reloads the same folder.
        path?.also { currentPath = it }
        currentFiles.clear()

        val pinnedFlow =
            recentVideoSource.observeRecent()
                .map { files -> files.sortFiles(columnCount).toPinnedFolderItems() }

        val folderFlow =
            localFileSource
                .observeFiltered(currentPath)
                .map { files -> files.sortFiles(columnCount).toFolderItems() }

        val videoFlow =
            fileItemRepository.getFiles(path = currentPath)
                .map { files -> files.sortFiles(columnCount).toVideoItems() }

        val maxSize = 30
        // Capped at 30 items and, unlike the other flows, not passed through sortFiles.
        val latestFlow =
            fileItemRepository.getFiles(
                startIndex = 0,
                size = maxSize,
                sortType = -2
            )

        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            withContext(ioDispatcher) {
                // combine emits nothing until all four flows have emitted once, then emits again
                // on any change. The resulting order is Latest, Pinned, Directories, Videos. A
                // section with an empty list is dropped together with its title.
                combine(latestFlow, pinnedFlow) { latest, pinned ->
                    val list = mutableListOf<DashboardItem>()
                    val files = mutableListOf<FileViewData>()
                    if (latest.isNotEmpty() && isCurrentPathValid()) {
                        list.add(
                            TitleViewData.create(
                                title = application.getString(R.string.home_title_latest_videos)
                            )
                        )
                        list.add(
                            LatestVideosViewData.create(latest)
                        )
                        // Only replaced when the Latest section is shown, so onLatestVideoClick
                        // indexes the list the user saw.
                        setLatestVideoItems(latest.toHomeLatestVideos())
                    }
                    if (pinned.isNotEmpty() && isCurrentPathValid()) {
                        list.add(
                            TitleViewData.create(
                                title = application.getString(R.string.home_title_pinned)
                            )
                        )
                        list.addAll(pinned)
                        // Expects each pinned item to wrap a FileViewData. Any other type throws
                        // inside the flow, which the catch below turns into a toast.
                        files.addAll(pinned.map { it.value as FileViewData })
                    }
                    // Display items travel paired with the plain files, so each later stage
                    // extends both in step.
                    list to files
                }.combine(folderFlow) { latestPinnedFiles, folders ->
                    val latestPinned = latestPinnedFiles.first.toMutableList()
                    val files = latestPinnedFiles.second.toMutableList()
                    if (folders.isNotEmpty()) {
                        latestPinned.add(
                            TitleViewData.create(
                                title = application.getString(R.string.home_title_directories)
                            )
                        )
                        latestPinned.addAll(folders)
                        files.addAll(folders.map { it.value as FileViewData })
                    }
                    latestPinned to files
                }.combine(videoFlow) { itemsFiles, videos ->
                    val allItems = itemsFiles.first.toMutableList()
                    val files = itemsFiles.second.toMutableList()
                    if (videos.isNotEmpty()) {
                        allItems.add(
                            TitleViewData.create(
                                title = application.getString(R.string.home_title_videos)
                            )
                        )
                        allItems.addAll(videos)
                        // videoFiles is only replaced when this folder has videos.
                        setVideoFiles(videos.map { it.value as FileViewData })
                        files.addAll(videoFiles)
                    }
                    allItems to files
                }
                    .catch {
                        withContext(Dispatchers.Main) {
                            application.showToast(R.string.error_try_again)
                        }
                    }
                    .collect { allFiles ->
                        val all = allFiles.first
                        // Assigned on the main thread, where getCurrentFiles is read.
                        withContext(Dispatchers.Main) {
                            currentFiles = allFiles.second
                        }
                        val allItems = insertAdsSkippingTitles(adController, all, numberOfItemsBetweenTwoAds)
                        displayItems.postValue(allItems)

                        // Posted on every emission, so a later change in any flow repeats the
                        // restore or scroll.
                        if (isParentFile) {
                            eventChannel.postValue(HomeEvent.RestorePosition)
                        }

                        if (isChildFile) {
                            eventChannel.postValue(HomeEvent.ScrollToTop)
                        }
                        loading.postValue(false)
                    }
            }
        }
    }

    /**
     * File Navigation Start
     */
    fun navigateUp() {
        // Example: openPathAndRemember("/x/Movies") then navigateUp gives currentPath ==
        // lastVisitedPath, so it returns to external storage rather than "/x". From any other path
        // it goes to the parent.
        loadFiles(
            path = if (lastVisitedPath != currentPath) {
                File(currentPath).parentFile.path
            } else {
                lastVisitedPath = null
                FileUtils.getExternalStorage().path
            },
            isParentFile = true
        )
    }

    fun openPath(path: String) {
        loadFiles(path, isChildFile = true)
    }

    fun openPathAndRemember(path: String) {
        loadFiles(path, isChildFile = true)
        // loadFiles never reads lastVisitedPath, so setting it after the call is fine.
        lastVisitedPath = path
    }

    /**
     * click action for latest video
     */
    fun onLatestVideoClick(item: HomeLatestVideoViewData) {
        // titles and index come from the same list, so index points at the clicked item's path.
        val titles = latestVideoItems.map { it.path }
        val index = latestVideoItems.indexOf(item)
        if (index != -1) {
            // Uses setValue, so this must run on the main thread.
            navigationEvents.value = Event(Pair(titles, index))
        }
    }

    fun pauseAds() {
        adBannerManager.pauseAll()
    }

    /**
     * Once adController.load() finishes, its readyState may turn true, and the collector in init
     * then reloads the list.
     */
    fun onScreenResumed() {
        adBannerManager.resumeAll()
        analytics.logEvent("view_home_screen")
        if (needLoadMoreAd) {
            adController.load()
        }
    }

    fun pullToRefresh() {
        // The spinner hides after a fixed 500 ms, whether or not the reload has finished.
        refreshing.postValue(true)
        refreshFiles()
        viewModelScope.launch {
            withContext(ioDispatcher) {
                delay(500)
                refreshing.postValue(false)
            }
        }
    }

    fun refreshFiles() {
        Logger.debug("refresh")
        loadFiles(currentPath)
    }

    fun setDisplayType(displayType: DisplayType) {
        // Only stores the value; displayType reads it back, but no reload is triggered.
        settingsStore.setDisplayViewType(displayType.value())
    }

    fun saveHistoryVideo(fileViewData: FileViewData) {
        viewModelScope.launch {
            withContext(ioDispatcher) {
                historyRepository.saveHistory(video = fileViewData.toVideoFile())
            }
        }
    }

    //region getters setters
    fun setCurrentPath(path: String) {
        currentPath = path
    }

    fun getCurrentPath() = currentPath

    fun getCurrentFiles() = currentFiles

    fun setLatestVideoItems(items: List<HomeLatestVideoViewData>) {
        latestVideoItems = items
    }

    fun setVideoFiles(items: List<FileViewData>) {
        videoFiles = items
    }

    fun getVideoFiles() = videoFiles
    //endregion

    fun fetchDuration(index: Int, video: FileViewData) {
        // Each call starts a collector that lives until the flow completes or the ViewModel is
        // cleared. Each value mutates the shared FileViewData in place, using an empty string for
        // null, then waits 500 ms before posting the index.
        viewModelScope.launch {
            withContext(ioDispatcher) {
                durationRepository.observeDuration(video.path)
                    .collect {
                        video.duration = it ?: ""
                        delay(500)
                        positionUpdates.postValue(index)
                    }
            }
        }
    }

    override fun onCleared() {
        Logger.debug("--- cleared")
        // Ad views are destroyed before the scope is torn down.
        adBannerManager.destroyAll()
        super.onCleared()
    }

    init {
        // Placed after every property initializer, so a refreshFiles triggered here sees the
        // fields and lazies already set up. Every true emission reloads the list, which lets
        // insertAdsSkippingTitles rebuild it once an ad is ready.
        viewModelScope.launch {
            adController.readyState.collect {
                if (it) refreshFiles()
            }
        }
    }
}
