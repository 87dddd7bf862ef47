/*
 * Shows the downloads screen as one RecyclerView whose ConcatAdapter stacks in-progress Fetch
 * downloads and torrents, a "downloaded" header and the finished-video list. While resumed, the
 * fragment loads downloading, paused and queued downloads from the default Fetch instance and
 * listens for their changes; onPause detaches the listener. The mutable filePaths list is shared
 * state: it holds paths still being downloaded, is filled from Fetch downloads and torrent files,
 * shrinks when a download ends or a torrent is removed, and hides those paths from the downloaded
 * list. Selection, tab and refresh events come through three view models, scoped to the fragment,
 * the parent fragment and the activity.
 */
package com.gallavo.torrentplayer.dashboard.mybox.download

import app.dashboard.home.DownloadItem
import app.dashboard.home.DownloadListAdapter
import app.dashboard.home.DownloadNormalViewData
import app.dashboard.home.DownloadTorrentInfoViewData
import app.dashboard.home.HomeAdapter
import app.dashboard.home.HomeItemCallback
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BaseBindingFragment
import com.github.zawadz88.materialpopupmenu.popupMenu
import com.tonyodev.fetch2.AbstractFetchListener
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.Status
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.home.model.DashboardItemType
import com.gallavo.torrentplayer.dashboard.mybox.download.viewmodel.DownloadViewModel
import com.gallavo.torrentplayer.dashboard.mybox.viewmodel.MyBoxViewModel
import com.gallavo.torrentplayer.dashboard.viewmodel.DashboardTab
import com.gallavo.torrentplayer.dashboard.viewmodel.DashboardViewModel
import app.databinding.DownloadBinding
import di.Injector
import app.utils.BooleanCallback
import app.utils.DialogHelper
import uistate.DashboardAction
import header.SectionHeader
import dashboard.items.DashboardItem
import dashboard.items.VideoViewData
import dashboard.items.FileViewData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.dashboard.home2.DashboardListener
import logging.Logger
import app.media2.VideoLibrary
import app.binding.ImageLoader
import app.binding.TorrentItem
import app.navigation.openPlayer
import app.layout.DisplayState
import torrent.TorrentState
import dashboard.bindings.isIgnoringBatteryOptimizations
import dashboard.bindings.logError
import dashboard.bindings.observeNonNull
import dashboard.bindings.observeOtherNonNull

/**
 * The fragment passes itself as the item callback to both adapters, so clicks on download rows,
 * torrent rows and finished videos all arrive in the overrides below.
 */
class DownloadFragment :
    BaseBindingFragment<DownloadBinding>(R.layout.download_fragment),
    HomeItemCallback,
    DashboardListener {


    companion object {
        fun newInstance() = DownloadFragment()
    }

    /**
     * Set by Injector.inject in onAttach. The viewModels lambda reads it only when
     * downloadViewModel is first accessed, so that access must come after onAttach.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Injected with the factory and first read when either lazy adapter is built.
     */
    lateinit var ioDispatcher: CoroutineDispatcher

    /**
     * Assigned in onViewCreated. Both lazy adapters read it when built, so neither may be touched
     * before that assignment.
     */
    private lateinit var navigator: TorrentItem

    private val downloadViewModel: DownloadViewModel by viewModels { viewModelFactory }
    /**
     * Uses the parent fragment's store and factory, so the instance is shared with the parent;
     * requireParentFragment throws when this fragment has no parent fragment.
     */
    private val myBoxViewModel: MyBoxViewModel by createViewModelLazy(
        MyBoxViewModel::class,
        { requireParentFragment().viewModelStore },
        { requireParentFragment().defaultViewModelProviderFactory }
    )
    /**
     * Scoped to the activity with the default factory, so selection and tab state outlive this
     * fragment.
     */
    private val dashboardViewModel: DashboardViewModel by activityViewModels()

    private lateinit var mergeAdapter: ConcatAdapter
    /**
     * Not placed in the ConcatAdapter at build time; updateEmptyHeader inserts it at index 0 only
     * while the download list has rows.
     */
    private val downloadingHeader = SectionHeader()
    private val downloadedHeader = SectionHeader()
    private val downloadedAdapter: HomeAdapter by lazy {
        HomeAdapter(
            requireContext(),
            navigator,
            ioDispatcher,
            myBoxViewModel,
            this
        )
    }
    private val downloadAdapter: DownloadListAdapter by lazy {
        DownloadListAdapter(
            navigator,
            ioDispatcher,
            this
        )
    }

    /**
     * A var because onDownloadsLoaded replaces the whole list. Torrent file paths are appended by
     * the videoItemsLiveData observer and entries are dropped by removeFilePath.
     */
    private var filePaths = mutableListOf<String>()
    /**
     * Registered in onResume and removed in onPause, so adapter updates only flow while the
     * fragment is resumed.
     */
    private val fetchListener: FetchListener = object : AbstractFetchListener() {
        override fun onAdded(download: Download) {
        }

        // After error, completion and cancel, the row is updated and its path untracked. Delete
        // and remove take the row away instead.
        override fun onError(download: Download, error: Error, throwable: Throwable?) {
            super.onError(download, error, throwable)
            downloadAdapter.updateDownload(download)
            removeFilePath(download.file)
        }

        override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
            downloadAdapter.updateDownload(download)
        }

        override fun onDeleted(download: Download) {
            downloadAdapter.updateDownload(download)
            downloadAdapter.removeDownload(download)
        }

        override fun onCancelled(download: Download) {
            downloadAdapter.updateDownload(download)
            removeFilePath(download.file)
        }

        override fun onRemoved(download: Download) {
            downloadAdapter.updateDownload(download)
            downloadAdapter.removeDownload(download)
        }

        // The path is untracked before the reload, so the downloadItemsLiveData filter no longer
        // hides the finished file when fetchDownloadedVideo delivers the new list.
        override fun onCompleted(download: Download) {
            downloadAdapter.updateDownload(download)
            removeFilePath(download.file)
            VideoLibrary.getInstance()?.addVideo(download.file)
            VideoLibrary.getInstance()?.logAllVideos()

            downloadViewModel.fetchDownloadedVideo()
        }

        override fun onPaused(download: Download) {
            downloadAdapter.updateDownload(download)
        }

    }

    /**
     * A getter, so every access asks Fetch for its default instance again rather than keeping a
     * reference.
     */
    private val fetchRepository: Fetch
        get() = Fetch.getDefaultInstance()




    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before any view model or adapter is touched, since both lazy paths depend on the
        // injected fields.
        Injector.inject(this)
    }

    override fun onVideoClick(item: VideoViewData, position: Int) {
        dashboardViewModel.onFileOpened(item.value)
    }

    override fun onVideoLongClick(item: VideoViewData, position: Int): Boolean {
        dashboardViewModel.toggleSelection(item.value)
        // The count passed is the total number of video files, not the number selected.
        myBoxViewModel.updateItemCount(downloadViewModel.videoFiles.size)
        downloadedAdapter.toggleItem(item)
        return true
    }

    override fun onVideoOptionsClick(item: VideoViewData, position: Int, view: View) {
        // While any selection is active, the options button acts as a long press and toggles this
        // video instead of opening the player.
        if (dashboardViewModel.hasSelection()) {
            onVideoLongClick(item, position)
            return
        }
        downloadViewModel.saveHistoryVideo(item.value)
        // The playlist holds only VIDEO rows from the adapter's current list, so pos counts within
        // videos alone. For rows [header, A, B] and a tap on B, videos is [A, B] and pos is 1; a
        // path not in the list gives -1.
        val items = downloadedAdapter.currentList.filter { (it as DashboardItem).type == DashboardItemType.VIDEO}
            .map { (it as DashboardItem).value as FileViewData }
        val videos = items.map { it.path }
        val pos = videos.indexOf(item.value.path)
        dashboardViewModel.proceed(requireActivity()) {
            openPlayer(videos, pos)
        }
    }

    /**
     * Ascending by creation time, so older downloads sort first.
     */
    private fun compareByCreated(a: Download, b: Download) = a.created.compareTo(b.created)


    override fun onItemSelected(file: DownloadTorrentInfoViewData) {
        Logger.d("--->download torrent magnet ${file.getMessage()}")
        dashboardViewModel.proceed(requireActivity()) {
            // The torrent's message value becomes the only playlist entry, opened in "torrent"
            // mode.
            openPlayer(listOf(file.getMessage()), mode = "torrent")
        }
    }

    /**
     * A download's cancel button deletes it; a torrent's pause button pauses it.
     */
    override fun onItemDelete(item: DownloadItem<*>) {
        // Item kinds other than these two fall through and do nothing.
        when (item) {
            is DownloadNormalViewData -> fetchRepository.delete(item.getId())
            is DownloadTorrentInfoViewData -> downloadViewModel.setTorrentPaused(item.getValue().path, true)
        }
    }

    /**
     * A download's retry button queues it again; a torrent's resume button resumes it.
     */
    override fun onItemRetry(item: DownloadItem<*>) {
        when (item) {
            is DownloadNormalViewData -> fetchRepository.retry(item.getId())
            is DownloadTorrentInfoViewData -> downloadViewModel.setTorrentPaused(item.getValue().path, false)
        }
    }

    override fun onItemLongClick(item: DownloadItem<*>, view: View) {
        // The menu has a single Remove entry whose action depends on the row kind.
        popupMenu {
            style = R.style.Widget_MPM_Menu_Dark_CustomBackground
            section {
                item {
                    label = getString(R.string.remove)
                    callback = {
                        if (item is DownloadNormalViewData) {
                            // Fetch's remove drops the record but keeps the file; the row then
                            // leaves through the listener's onRemoved.
                            fetchRepository.remove(item.getId())
                        } else if (item is DownloadTorrentInfoViewData) {
                            DialogHelper.showConfirmDialog(requireContext(),
                                R.string.confirm_delete_torrent,
                                R.string.delete,
                                R.string.confirm_delete_torrent_with_file,
                                object : BooleanCallback {
                                    override fun onResult(checked: Boolean) {
                                        // Ticked, the box also deletes the torrent's files.
                                        downloadViewModel.removeTorrent(item.getValue(), checked)
                                        // The torrent row is dropped right away, whichever choice
                                        // was made in the dialog.
                                        downloadAdapter.removeItemById(item.getId())
                                    }
                                })
                        }
                    }
                }
            }

        }.show(requireContext(), view)
    }



    override fun onResume() {
        super.onResume()
        downloadViewModel.onResume()
        // Completed, failed and cancelled downloads are left out, so only active or pending ones
        // are listed.
        val statuses = listOf(Status.DOWNLOADING, Status.PAUSED, Status.QUEUED)
        // The result arrives later through the callback, while the listener is added to the same
        // instance immediately.
        fetchRepository.getDownloadsWithStatus(statuses) { onDownloadsLoaded(it) }
            .addListener(fetchListener)

        // Torrent rows come separately, through videoItemsLiveData.
        downloadViewModel.loadDownloadingTorrents()
    }

    override fun onPause() {
        super.onPause()
        downloadViewModel.onPause()
        // Pairs with addListener in onResume so the listener never stays attached to Fetch while
        // the fragment is paused.
        fetchRepository.removeListener(fetchListener)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.d("--- created")
        // Must precede the ConcatAdapter build below, which first reads both lazy adapters and so
        // constructs them with this navigator.
        navigator = ImageLoader.with(this)
        binding.viewModel = downloadViewModel

        downloadingHeader.setItems(listOf(getString(R.string.my_box_downloading)))
        downloadedHeader.setItems(listOf(getString(R.string.my_box_downloaded)))
        // With shared stable ids, ids must be unique across every child adapter; torrent rows use
        // their info hash's hashCode. The order starts as downloads, downloaded header, downloaded
        // videos.
        mergeAdapter = ConcatAdapter(
            ConcatAdapter.Config.Builder()
                .setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS)
                .build(),
            downloadAdapter,
            downloadedHeader,
            downloadedAdapter,
        )
        binding.recyclerView.adapter = mergeAdapter
        // The download list is diffed off the main thread, so its rows land after addTorrents
        // and syncDownloads return; the downloading header follows them when they do.
        downloadAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = updateEmptyHeader()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updateEmptyHeader()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updateEmptyHeader()
        })

        onViewModel()
    }


    private fun onViewModel() {
        observeNonNull(downloadViewModel.downloadItemsLiveData) { items ->
            Logger.d("--->summit list")
            // Hide finished items whose files are still listed as downloading
            downloadedAdapter.submitList(items.filter {
                // Only video entries are filtered. Headers and other item kinds always pass.
                it !is VideoViewData ||
                        !filePaths.contains(it.value?.path)
            })
        }
        // The reload runs 100 ms later in the view lifecycle scope, so it is cancelled if the view
        // is destroyed first.
        observeNonNull(dashboardViewModel.itemRefreshRequired) {
            viewLifecycleOwner.lifecycleScope.launch {
                delay(100L)
                downloadViewModel.fetchDownloadedVideo()
                myBoxViewModel.updateItemCount()
            }
        }
        observeOtherNonNull(dashboardViewModel.action) { event ->
            when (event) {
                is DashboardAction.FileReplaced -> {
                    downloadedAdapter.updateVideo(event.oldFile, event.newFile)
                    myBoxViewModel.updateItemCount()
                }

                is DashboardAction.FilesRemoved -> {
                    downloadViewModel.fetchDownloadedVideo()
                    myBoxViewModel.updateItemCount()
                }

                is DashboardAction.TabSelected -> {
                    // When the tab is selected with a refresh, the list is cleared and reloaded.
                    // Otherwise the list only scrolls back to the top.
                    if (event.tab == DashboardTab.MY_BOX) {
                        if (event.refresh) {
                            downloadedAdapter.submitList(emptyList())
                            reloadAll()
                        } else {
                            binding.recyclerView.scrollToPosition(0)
                        }
                    }
                }

                else -> Unit
            }
        }
        // An empty state triggers a full reload, which also clears the selection.
        observeNonNull(myBoxViewModel.displayState) {
            when (it) {
                is DisplayState.Empty -> {
                    reloadAll()
                }

                is DisplayState.ResponseDuration -> {
                    Logger.d(
                        "--->${it.position}"
                    )
                    // The position is local to downloadedAdapter, which a child adapter of a
                    // ConcatAdapter expects.
                    downloadedAdapter.notifyItemChanged(it.position)
                }

                else -> Unit
            }
        }
        observeNonNull(myBoxViewModel.selectAllEvent) {
            // Select-all is ignored while the fragment is not added.
            if (!isAdded) {
                return@observeNonNull
            }
            when (it) {
                // Only the event whose value equals the my_box_download string is handled. With 3
                // videos and 3 selected, the selection is cleared; with 2 selected, all 3 become
                // checked.
                getString(R.string.my_box_download) -> {
                    if (dashboardViewModel.getSelectionCount() == downloadViewModel.videoFiles.size) {
                        dashboardViewModel.clearSelectedAndRefresh()
                    } else {
                        downloadedAdapter.markAllChecked()
                        dashboardViewModel.updateSelection(downloadViewModel.videoFiles)
                    }
                    myBoxViewModel.updateItemCount(downloadViewModel.videoFiles.size)
                }
            }
        }

        // Torrent rows are added first, then each torrent's files not yet tracked are recorded.
        // For files [a, b] with filePaths [a], b is added, hasNew is true and the downloaded list
        // reloads so b is hidden.
        observeNonNull(downloadViewModel.videoItemsLiveData) {
            downloadAdapter.addTorrents(it)
            updateEmptyHeader()
            var hasNew = false
            it.forEach {
                it.files?.forEach {
                    if (!filePaths.contains(it)) {
                        filePaths.add(it)
                        hasNew = true
                    }
                }
            }
            if (hasNew) {
                downloadViewModel.fetchDownloadedVideo()
            }
        }

        observeNonNull(downloadViewModel.torrentStateLiveData) {
            if (it is TorrentState.Removed) {
                // The item is found by the hash of its info hash, the id the adapter gave the
                // torrent row.
                downloadAdapter.removeItemById(it.item.infoHash.hashCode())
                // Each removed torrent file is untracked, which can also drop the downloading
                // header once nothing is tracked.
                it.item.files?.forEach {
                    removeFilePath(it)
                }
            }
        }
    }



    /**
     * The dialog shows only when the app is not exempt from battery optimization, the SDK is above
     * M and the feature flag is on; confirming clears the cache. Any exception is logged and
     * swallowed.
     */
    private fun checkBatteryOptimization() {
        try {
            if (!requireContext().isIgnoringBatteryOptimizations()) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    if (downloadViewModel.isFeatureEnabled) {
                        DialogHelper.showBatteryOptimizeDialog(requireActivity()) {
                            downloadViewModel.clearCache()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.logError()
        }
    }

    /**
     * Works on a copy so the list Fetch handed over is not sorted in place. filePaths is replaced
     * by these paths, dropping any torrent paths tracked earlier.
     */
    private fun onDownloadsLoaded(downloads: List<Download>) {
        val sorted = ArrayList(downloads)
        filePaths = sorted.map { it.file }.toMutableList()
        sorted.sortWith { a, b -> compareByCreated(a, b) }
        downloadAdapter.syncDownloads(sorted)
        if (downloadAdapter.itemCount > 0) {
            binding.recyclerView.scrollToPosition(0)
            // The scroll and battery check run only when the download list reports rows.
            checkBatteryOptimization()
        }
        updateEmptyHeader()
    }

    /**
     * Repeated calls change nothing: the header is added only when missing from index 0 and
     * removed only when it is there. With 2 download rows, [downloads, downloadedHeader,
     * downloaded] becomes [downloadingHeader, downloads, downloadedHeader, downloaded].
     */
    private fun updateEmptyHeader() {
        val hasDownload = downloadAdapter.itemCount != 0
        if (hasDownload) {
            if (mergeAdapter.adapters.isNotEmpty()) {
                if (mergeAdapter.adapters[0] != downloadingHeader) {
                    mergeAdapter.addAdapter(0, downloadingHeader)
                }
            }
        }
        if (downloadAdapter.itemCount == 0) {
            if (mergeAdapter.adapters.isNotEmpty()) {
                if (mergeAdapter.adapters[0] == downloadingHeader) {
                    mergeAdapter.removeAdapter(downloadingHeader)
                }
            }
        }
    }

    /**
     * The header is removed on filePaths alone, not on the download row count, so rows kept after
     * an error or cancel can remain without it. ConcatAdapter.removeAdapter returns false when the
     * header is absent.
     */
    private fun removeFilePath(filePath: String) {
        filePaths.remove(filePath)
        if (filePaths.isEmpty()) {
            mergeAdapter.removeAdapter(downloadingHeader)
            // Refreshes whatever row now sits at the top of the merged list.
            mergeAdapter.notifyItemChanged(0)
        }
    }

    /**
     * Clears the selection alongside the reload so no selection points at rows that are about to
     * be replaced.
     */
    private fun reloadAll() {
        downloadViewModel.fetchDownloadedVideo()
        dashboardViewModel.clearSelected()
        myBoxViewModel.updateItemCount()
    }
}
