package com.gallavo.torrentplayer.dashboard.video

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.binding.ImageLoader
import app.binding.TorrentItem
import app.callbacks.PlayerListener
import app.dashboard.home2.DashboardListener
import app.dashboard.video.DashboardVideoAdapter
import app.databinding.AbstractVideoListBinding
import app.ui.binding.BaseBindingFragment
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.common.view.TopbarType
import com.gallavo.torrentplayer.dashboard.home.model.DashboardItemType
import com.gallavo.torrentplayer.dashboard.search.SearchFragment
import com.gallavo.torrentplayer.dashboard.video.viewmodel.VideoViewModel
import com.gallavo.torrentplayer.dashboard.viewmodel.DashboardTab
import com.gallavo.torrentplayer.dashboard.viewmodel.DashboardViewModel
import observers.observeOtherNonNull
import dashboard.decoration.SpacingItemDecoration
import dashboard.items.DashboardItem
import dashboard.items.FileViewData
import dashboard.items.TorrentListItem
import injection.VideoInjector
import logging.Logger
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import events.DashboardEvent
import player.VideoPlayer

class VideoFragment : BaseBindingFragment<AbstractVideoListBinding>(R.layout.video_fragment), DashboardListener,
    PlayerListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var coroutineDispatcher: CoroutineDispatcher

    private val videoViewModel: VideoViewModel by viewModels { viewModelFactory }
    /**
     * The dashboard view model is scoped to the activity and shared across tabs, so selection and
     * events reach every tab.
     */
    private val dashboardViewModel: DashboardViewModel by activityViewModels()
    private var helper: TorrentItem? = null

    private val videoAdapter: DashboardVideoAdapter by lazy {
        DashboardVideoAdapter(
            requireContext(),
            helper,
            coroutineDispatcher,
            videoViewModel,
            this
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.log("--- created")

        // This must run before the adapter is first touched on the next lines. The lazy adapter
        // captures the value of helper at creation, so doing it later would leave it null.
        helper = ImageLoader.create(this)
        binding.viewModel = videoViewModel

        binding.recyclerView.apply {
            adapter = videoAdapter
            layoutManager = videoAdapter.createLayoutManager()
            itemAnimator = null
            addItemDecoration(SpacingItemDecoration(requireContext()))
        }
        videoAdapter.refreshDisplayType()
        binding.topbar.setListener(this)
        binding.topbar.setDisplayViewType(videoViewModel.displayType)
        observeViewModel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection fills viewModelFactory and coroutineDispatcher. Both are lateinit and are read
        // the first time videoViewModel or videoAdapter is accessed, so injection has to come
        // before either.
        VideoInjector.inject(this)

        // The callback is registered with the fragment as lifecycle owner. It is active only while
        // the fragment is at least started, and it is dropped automatically when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun onResume() {
        super.onResume()
        videoViewModel.onResume()
        updateTopbar()
    }

    override fun onPause() {
        super.onPause()
        videoViewModel.onPause()
    }


    override fun onRefresh() {
        videoViewModel.reloadVideos()
        updateTopbar()
    }

    private fun observeViewModel() {
        observeOtherNonNull(videoViewModel.videos) { items: List<DashboardItem> ->
            Logger.log("onViewModel")
            videoAdapter.setItems(items)
            // The topbar counts depend on the video list size, so they are refreshed whenever the
            // list changes.
            updateTopbar()
        }
        observeOtherNonNull(videoViewModel.position) { pos: Int ->
            videoAdapter.setPosition(pos)
        }
        // Any favourite change in the shared dashboard model triggers a reload of this list.
        observeOtherNonNull(dashboardViewModel.favouriteChanged) { _: Boolean ->
            Logger.log("Refresh")
            videoViewModel.reloadVideos()
        }
        observeOtherNonNull(dashboardViewModel.actionEvents) { it: DashboardEvent ->
            when (it) {
                is DashboardEvent.FilesRemoved -> videoAdapter.removeItems(it.files)
                is DashboardEvent.ItemMoved -> {
                    videoAdapter.replaceItem(it.oldItem, it.newItem)
                    updateTopbar()
                }
                is DashboardEvent.SelectionChanged -> {
                    videoAdapter.setItemsSelected(it.items, it.selected)
                    updateTopbar()
                }
                is DashboardEvent.TabSelected -> {
                    if (it.tab == DashboardTab.VIDEOS) {
                        if (it.refresh) {
                            // The list is emptied before reloading, so stale rows are not shown
                            // while the new videos load.
                            videoAdapter.setItems(listOf())
                            videoViewModel.reloadVideos()
                        } else {
                            // Reselecting the tab without a refresh only scrolls back to the top.
                            binding.recyclerView.scrollToPosition(0)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    private fun updateTopbar() {
        // The counts shown are the selected count out of the number of video files, for example 3
        // of 10.
        if (dashboardViewModel.hasSelection) {
            binding.topbar.setType(TopbarType.HOME_SELECTED)
                .setCounts(dashboardViewModel.selectedCount, videoViewModel.videoFiles.size)
        } else {
            binding.topbar.setType(TopbarType.VIDEO)
            // With no selection, the shared selection state is cleared too, so the topbar and view
            // model stay consistent.
            dashboardViewModel.clearSelection()
        }
    }

    override fun onVideoOptionsClick(item: TorrentListItem, position: Int, view: View) {
        if (dashboardViewModel.hasSelection) {
            // While a selection is active, tapping options toggles the item's selection instead of
            // starting playback.
            onVideoLongClick(
                item,
                position
            )
        } else {
            videoViewModel.saveHistoryVideo(item.value)
            // Only VIDEO-type rows are passed to the player, so the index is taken within that
            // filtered list. For example, with headers plus the videos [a, b, c], tapping b gives
            // position 1. If the path is not found, indexOf returns -1.
            val videos = videoAdapter.items.filter { it.type == DashboardItemType.VIDEO }
            val videoFiles = videos.map { (it.value as FileViewData).path }
            val position = videoFiles.indexOf(item.value.path)
            // Playback is deferred until the dashboard view model reports it is ready for this
            // activity.
            dashboardViewModel.runWhenReady(activity) {
                VideoPlayer.play(
                    listener = this,
                    files = videoFiles,
                    position = position
                )
            }
        }
    }

    override fun onPlay() = SearchFragment.newInstance().show(parentFragmentManager, SearchFragment.TAG)

    override fun onSeek() {
        // This acts as a toggle. When every video is already selected it clears the selection;
        // otherwise it selects all of them and records them in the shared view model.
        if (dashboardViewModel.selectedCount == videoViewModel.videoFiles.size) {
            dashboardViewModel.clearSelectedAndRefresh()
        } else {
            videoAdapter.selectAll()
            dashboardViewModel.setSelectedItems(videoViewModel.videoFiles)
            updateTopbar()
        }
    }

    /**
     * This goes through the same logic as a back press. It clears a selection if one exists,
     * otherwise it leaves.
     */
    override fun onReady()  = backCallback.handleOnBackPressed()

    override fun onDestroy() {
        Logger.log("--- destroy")
        super.onDestroy()
    }

    override fun onVolumeChange() {
        videoAdapter.toggleDisplayType()
    }

    override fun onDisplayTypeClick() {
        videoAdapter.toggleDisplayType()
    }

    override fun onVideoClick(item: TorrentListItem, position: Int) {
        dashboardViewModel.emitItemDelete(item.value)
    }

    override fun onVideoLongClick(item: TorrentListItem, position: Int): Boolean {
        dashboardViewModel.toggleSelection(item.value)
        updateTopbar()
        videoAdapter.toggleItem(item = item)
        return true
    }

    override fun onBuffer() {
        dashboardViewModel.moveToSafeBox()
    }

    override fun onDetach() {
        Logger.log("--- detach")
        super.onDetach()
    }

    // Back clears an active selection first; otherwise the press goes on to the activity.
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (dashboardViewModel.hasSelection) {
                dashboardViewModel.clearSelectedAndRefresh()
            } else {
                // The callback unregisters itself before forwarding the press. Otherwise the
                // dispatcher would route the activity's back press straight back here.
                remove()
                activity?.onBackPressed()
            }
        }
    }

    override fun onError() {
        dashboardViewModel.emitTabIndex(2)
    }
}
