/*
 * Shows the local video list in a RecyclerView and routes its clicks and top bar events to two
 * view models. VideoViewModel is scoped to this fragment and supplies the list, row updates,
 * display type and playback history. DashboardViewModel is shared across the activity and holds
 * the selection and the actions other screens broadcast. Live data feeds the adapter, and after
 * each change that can affect the selection the top bar is redrawn. Injection in onAttach must
 * finish before either the view model factory or the lazy adapter is read.
 */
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
import dashboard.bindings.observeOtherNonNull
import dashboard.decoration.SpacingItemDecoration
import dashboard.items.DashboardItem
import dashboard.items.FileViewData
import dashboard.items.VideoViewData
import injection.VideoInjector
import logging.Logger
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import uistate.DashboardAction
import player.VideoLauncher

/**
 * This class is both the adapter's item listener and the top bar's listener, so every row and
 * toolbar event is handled here.
 */
class VideoFragment : BaseBindingFragment<AbstractVideoListBinding>(R.layout.video_fragment), DashboardListener,
    PlayerListener {

    /**
     * VideoInjector sets this in onAttach. The viewModels lambda reads it when videoViewModel is
     * first used, so no earlier read is allowed.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var coroutineDispatcher: CoroutineDispatcher

    private val videoViewModel: VideoViewModel by viewModels { viewModelFactory }
    /**
     * This uses the default factory and the activity's store, so the selection and actions are
     * shared with the other dashboard tabs.
     */
    private val dashboardViewModel: DashboardViewModel by activityViewModels()
    private lateinit var helper: TorrentItem

    /**
     * The adapter is built on its first access in onViewCreated and kept for the fragment's life.
     * It captures the context and helper values as they are at that moment.
     */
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
        // captures helper at creation, and reading the lateinit earlier would throw.
        helper = ImageLoader.with(this)
        binding.setViewModel(videoViewModel)

        binding.recyclerView.apply {
            adapter = videoAdapter
            layoutManager = videoAdapter.createLayoutManager()
            itemAnimator = null
            addItemDecoration(SpacingItemDecoration(requireContext()))
        }
        videoAdapter.refreshDisplayType()
        binding.topbarView.listener = this
        binding.topbarView.setDisplayViewType(videoViewModel.getDisplayType())
        observeViewModel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        VideoInjector.inject(this)

        // Passing the fragment as the LifecycleOwner means the callback is active only while the
        // fragment is started and is dropped when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun onResume() {
        super.onResume()
        videoViewModel.onResume()
        // The top bar is redrawn on resume so that selection changes made on other tabs while this
        // one was hidden are shown.
        updateTopbar()
    }

    override fun onPause() {
        super.onPause()
        videoViewModel.onPause()
    }


    override fun onRefreshClick() {
        videoViewModel.reloadVideos()
        updateTopbar()
    }

    private fun observeViewModel() {
        // Each emission replaces the whole list. The top bar is then refreshed because its
        // selected count is shown against the current number of videos.
        observeOtherNonNull(videoViewModel.getVideosLiveData()) { items: List<DashboardItem> ->
            Logger.log("onViewModel")
            videoAdapter.submitList(items)
            updateTopbar()
        }
        // Only the row at the emitted position is rebound, not the whole list.
        observeOtherNonNull(videoViewModel.getPositionLiveData()) { pos: Int ->
            videoAdapter.notifyItemChanged(pos)
        }
        observeOtherNonNull(dashboardViewModel.favouriteChanged) { _: Boolean ->
            Logger.log("Refresh")
            videoViewModel.reloadVideos()
        }
        // Actions from other dashboard screens change the adapter in place rather than reloading.
        // Action types that are not listed are ignored.
        observeOtherNonNull(dashboardViewModel.action) { it: DashboardAction ->
            when (it) {
                is DashboardAction.FilesRemoved -> videoAdapter.removeItems(it.files.orEmpty())
                is DashboardAction.FileReplaced -> {
                    videoAdapter.replaceItem(it.oldFile, it.newFile)
                    updateTopbar()
                }
                is DashboardAction.FavouritesChanged -> {
                    videoAdapter.setItemsSelected(it.files.orEmpty(), it.removed)
                    updateTopbar()
                }
                is DashboardAction.TabSelected -> {
                    if (it.tab == DashboardTab.VIDEOS) {
                        if (it.refresh) {
                            // The list is cleared first so that stale rows are not shown while the
                            // reload is in progress.
                            videoAdapter.submitList(listOf())
                            videoViewModel.reloadVideos()
                        } else {
                            binding.recyclerView.scrollToPosition(0)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * With a selection, the bar shows the selected count against the total, for example 3 of 10.
     * Without one, every call also clears the shared selection.
     */
    private fun updateTopbar() {
        if (dashboardViewModel.hasSelection()) {
            binding.topbarView.applyType(TopbarType.HOME_SELECTED)
                .setSelectedCount(dashboardViewModel.getSelectionCount(), videoViewModel.getVideoFiles().size)
        } else {
            binding.topbarView.applyType(TopbarType.VIDEO)
            dashboardViewModel.clearSelected()
        }
    }

    override fun onVideoOptionsClick(item: VideoViewData, position: Int, view: View) {
        // While in selection mode, tapping the options button toggles the item as a long press
        // would, instead of starting playback.
        if (dashboardViewModel.hasSelection()) {
            onVideoLongClick(
                item,
                position
            )
        } else {
            videoViewModel.saveHistoryVideo(item.value)
            // The playlist keeps only rows of type VIDEO, so the index is found again by path. For
            // example, with rows [header, a, b], tapping b at adapter position 2 gives playlist
            // index 1.
            val videos = videoAdapter.currentList.filter { it.type == DashboardItemType.VIDEO }
            val videoFiles = videos.map { (it.value as FileViewData).path }
            val position = videoFiles.indexOf(item.value.path)
            // Playback goes through the dashboard view model's proceed gate for this activity.
            dashboardViewModel.proceed(requireActivity()) {
                VideoLauncher.playLocalVideos(this, videoFiles, position, "local")
            }
        }
    }

    override fun onSearchClick() = SearchFragment.newInstance().show(parentFragmentManager, SearchFragment.TAG)

    override fun onSelectAllClick() {
        // Only the counts are compared. When every video is already selected, this click clears
        // the selection instead.
        if (dashboardViewModel.getSelectionCount() == videoViewModel.getVideoFiles().size) {
            dashboardViewModel.clearSelectedAndRefresh()
        } else {
            videoAdapter.selectAll()
            dashboardViewModel.updateSelection(videoViewModel.getVideoFiles())
            updateTopbar()
        }
    }

    /**
     * The home button behaves exactly as a back press does.
     */
    override fun onHomeClick()  = backCallback.handleOnBackPressed()

    override fun onDestroy() {
        Logger.log("--- destroy")
        super.onDestroy()
    }

    override fun onGridClick() {
        videoAdapter.toggleDisplayType()
    }

    override fun onLayoutToggleClick() {
        videoAdapter.toggleDisplayType()
    }

    /**
     * A plain tap opens the file menu through the shared view model and does not change the
     * selection.
     */
    override fun onVideoClick(item: VideoViewData, position: Int) {
        dashboardViewModel.onFileMenuOpened(item.value)
    }

    override fun onVideoLongClick(item: VideoViewData, position: Int): Boolean {
        // The shared selection is updated before the top bar is redrawn, so the new count is
        // shown. The row is then toggled to match.
        dashboardViewModel.toggleSelection(item.value)
        updateTopbar()
        videoAdapter.toggleItem(item = item)
        return true
    }

    override fun onMoveToSafeBoxClick() {
        dashboardViewModel.moveToSafeBox()
    }

    override fun onDetach() {
        Logger.log("--- detach")
        super.onDetach()
    }

    // Back clears an active selection first; otherwise the press goes on to the activity.
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (dashboardViewModel.hasSelection()) {
                dashboardViewModel.clearSelectedAndRefresh()
            } else {
                // The callback is removed before the back press is forwarded, so the dispatcher
                // does not send it back here again. After this, back presses no longer reach this
                // fragment until it is attached again.
                remove()
                activity?.onBackPressed()
            }
        }
    }

    override fun onSortClick() {
        dashboardViewModel.selectPage(2)
    }
}
