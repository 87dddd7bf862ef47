/*
 * Shows a folder browser as a RecyclerView of folders, pinned folders and videos, fed by
 * HomeViewModel.displayItems. A top bar changes mode with the selection held in the
 * activity-scoped DashboardViewModel. A tap opens a folder or starts playback, but while anything
 * is selected every tap toggles selection instead. Opening a folder pushes the current scroll
 * state onto scrollPositions, and a RestorePosition event pops it, so going down and back up keeps
 * the list where it was. A back press first clears the selection, then calls navigateUp, and only
 * when isCurrentPathValid is true passes the press on to the activity.
 */
package com.gallavo.torrentplayer.dashboard.home

import app.dashboard.home2.DashboardAdapter
import app.dashboard.home2.DashboardListener
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.BaseBindingFragment
import app.callbacks.PlayerListener
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.common.view.TopbarType
import com.gallavo.torrentplayer.dashboard.home.model.DashboardItemType
import com.gallavo.torrentplayer.dashboard.home.newfolder.HomeNewFolderFragment
import com.gallavo.torrentplayer.dashboard.home.viewmodel.HomeViewModel
import com.gallavo.torrentplayer.dashboard.search.SearchFragment
import com.gallavo.torrentplayer.dashboard.viewmodel.DashboardTab
import com.gallavo.torrentplayer.dashboard.viewmodel.DashboardViewModel
import app.databinding.HomeFragmentBinding
import app.home.di.HomeFragmentInjector
import events.HomeEvent
import uistate.DashboardAction
import dashboard.bindings.observeNonNull
import dashboard.bindings.observeOtherNonNull
import app.binding.ImageLoader
import app.binding.TorrentItem
import dashboard.items.FileViewData
import dashboard.items.PinnedFolderViewData
import dashboard.items.FolderViewData
import dashboard.items.VideoViewData
import dashboard.items.containsNoFolders
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import logging.Logger
import player.VideoLauncher

class HomeFragment : BaseBindingFragment<HomeFragmentBinding>(R.layout.home_fragment),
    DashboardListener, PlayerListener {

    /**
     * Filled by HomeFragmentInjector.inject in onAttach, and homeViewModel's factory lambda reads
     * it, so homeViewModel must not be touched before onAttach.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var dispatcher: CoroutineDispatcher

    /**
     * Set in onViewCreated, and homeAdapter's lazy initializer reads it, so the adapter must first
     * be used after that assignment, as the RecyclerView setup below does.
     */
    private lateinit var navigator: TorrentItem

    private val homeViewModel: HomeViewModel by viewModels { viewModelFactory }
    /**
     * Scoped to the host activity, so the selection, pin changes and actions it holds outlive this
     * fragment and its own fragment-scoped view model.
     */
    private val dashboardViewModel: DashboardViewModel by activityViewModels()

    /**
     * Lazy so that requireContext() and navigator are ready when the adapter is built on its first
     * use in onViewCreated.
     */
    private val homeAdapter: DashboardAdapter by lazy {
        DashboardAdapter(requireContext(), navigator, dispatcher, homeViewModel, this)
    }

    // Scroll states of parent folders, restored when navigating back up.
    private val scrollPositions = ArrayList<Pair<Int, Int>>()

    /**
     * True when the last submitted list has no folders; it stays false until the first list
     * arrives.
     */
    private var wideLayout: Boolean = false


    override fun onAttach(context: Context) {
        super.onAttach(context)
        HomeFragmentInjector.inject(this)
        // Tied to this fragment's lifecycle, so the callback is active only while the fragment is
        // started and is dropped when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navigator = ImageLoader.with(this)

        binding.setViewModel(homeViewModel)
        binding.recyclerView.apply {
            adapter = homeAdapter
            // Later code casts this to LinearLayoutManager, so createLayoutManager must return
            // that class or a subclass such as GridLayoutManager.
            layoutManager = homeAdapter.createLayoutManager()
            setHasFixedSize(true)
            // With no item animator, submitList and notifyItemChanged redraw rows at once, without
            // change animations.
            itemAnimator = null
            animation = null
        }
        homeAdapter.resetDisplayType()
        binding.topbar.listener = this
        binding.topbar.setDisplayViewType(homeViewModel.displayType)
        observeViewModels()
    }

    private fun observeViewModels() {
        observeNonNull(homeViewModel.events){
            when (it) {
                is HomeEvent.ScrollToTop -> binding.recyclerView.scrollToPosition(0)
                is HomeEvent.RestorePosition -> {
                    // Pops the newest saved state; if the stack is empty it falls back to position
                    // 0 with offset 0, the top of the list.
                    val (position, offset) = scrollPositions.removeLastOrNull() ?: Pair(0, 0)
                    (binding.recyclerView.layoutManager as LinearLayoutManager).apply {
                        scrollToPositionWithOffset(position, offset)
                    }
                }
            }
        }

        observeOtherNonNull(homeViewModel.displayItems) { items ->
            homeAdapter.submitList(items)
            // The layout is wide only when the loaded list has no folders. onSortClick reads this
            // flag when choosing a tab index.
            wideLayout = containsNoFolders(items)
            updateTopbar()
            Logger.log("onViewModel $items")
        }

        // Each update is one adapter index, so only that row is rebound.
        observeOtherNonNull(homeViewModel.positionUpdates) { position ->
            homeAdapter.notifyItemChanged(position)
        }

        homeViewModel.getNavigationEvents().observe(this) { event ->
            event?.getContentIfNotHandled()?.run {
                // The launch lambda is handed to proceed with the activity, so playback happens
                // only if proceed invokes it.
                dashboardViewModel.proceed(requireActivity()) {
                    VideoLauncher.playLocalVideos(this@HomeFragment, first, second)
                }
            }
        }

        observeOtherNonNull(dashboardViewModel.pinChanged) {
            homeViewModel.refreshFiles()
        }

        observeOtherNonNull(dashboardViewModel.action) {
            when (it) {
                is DashboardAction.FilesRemoved -> homeAdapter.removeItems(it.files.orEmpty())
                is DashboardAction.FileReplaced -> {
                    homeAdapter.replaceItem(it.oldFile, it.newFile)
                    updateTopbar()
                }
                is DashboardAction.FavouritesChanged -> {
                    homeAdapter.updateSelection(it.files.orEmpty(), it.removed)
                    updateTopbar()
                }
                is DashboardAction.TabSelected -> {
                    // TabSelected for any other tab is ignored.
                    if (it.tab == DashboardTab.HOME) {
                        if (it.refresh) homeViewModel.refreshFiles()
                        binding.recyclerView.scrollToPosition(0)
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * Selection takes priority over the path; for example, 3 of 10 current files selected shows
     * HOME_SELECTED with counts 3 and 10. Both other branches also clear the shared selection.
     */
    private fun updateTopbar() {
        if (dashboardViewModel.hasSelection()) {
            binding.topbar.applyType(TopbarType.HOME_SELECTED)
                .setSelectedCount(dashboardViewModel.getSelectionCount(), homeViewModel.getCurrentFiles().size)
        } else if (homeViewModel.isCurrentPathValid()) {
            binding.topbar.applyType(TopbarType.HOME)
            dashboardViewModel.clearSelected()
        } else {
            binding.topbar.applyType(TopbarType.HOME_FOLDER)
                .setFileName(homeViewModel.getCurrentPath())
            dashboardViewModel.clearSelected()
        }
    }

    override fun onResume() {
        super.onResume()
        homeViewModel.onScreenResumed()
        updateTopbar()
    }

    override fun onSearchClick() {
        SearchFragment.newInstance().show(parentFragmentManager, SearchFragment.TAG)
    }

    override fun onMoveToSafeBoxClick() {
        dashboardViewModel.moveToSafeBox()
    }

    override fun onGridClick() {
        homeAdapter.toggleDisplayType()
    }

    override fun onSelectAllClick() {
        // Works as a toggle: with 10 of 10 selected it clears everything, otherwise it marks every
        // row and pushes all current files into the shared selection.
        if (dashboardViewModel.getSelectionCount() == homeViewModel.getCurrentFiles().size)
            dashboardViewModel.clearSelectedAndRefresh()
        else {
            homeAdapter.selectAll()
            dashboardViewModel.updateSelection(homeViewModel.getCurrentFiles())
            updateTopbar()
        }
    }

    override fun onNewFolderClick() {
        HomeNewFolderFragment.newInstance(homeViewModel.getCurrentPath())
            .show(parentFragmentManager, HomeNewFolderFragment.TAG)
    }

    override fun onSortClick() {
        // Uses page index 6 when the list has no folders and 1 otherwise, depending on what the
        // last displayItems update set.
        dashboardViewModel.selectPage(if (wideLayout) 6 else 1)
    }

    override fun onHomeClick() {
        // Reuses the back logic, so the button clears the selection, goes up a folder or leaves
        // the screen, just as back does.
        backPressedCallback.handleOnBackPressed()

    }

    override fun onRefreshClick() {
        homeViewModel.refreshFiles()
    }

    override fun onLayoutToggleClick() {
        homeAdapter.toggleDisplayType()
    }

    override fun onFolderClick(item: FolderViewData, position: Int) {
        // During selection a tap acts like a long press and toggles the folder.
        if (dashboardViewModel.hasSelection()) {
            onFolderLongClick(item, position)
        } else {
            val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            // The first child's top measured from the padding; a row scrolled 40px off the top
            // with no padding gives -40, which scrollToPositionWithOffset restores exactly.
            val offset = binding.recyclerView.getChildAt(0).top - binding.recyclerView.paddingTop
            scrollPositions.add(firstVisiblePosition to offset)
            homeViewModel.openPath(item.value.path)
        }
    }

    override fun onFolderLongClick(item: FolderViewData, position: Int): Boolean {
        toggleSelection(item.value)
        homeAdapter.toggleItem(item)
        return true
    }

    override fun onVideoOptionsClick(item: VideoViewData, position: Int, view: View) {
        if (dashboardViewModel.hasSelection()) {
            // During selection this toggles the video instead of playing it.
            onVideoLongClick(item, position)
        } else {
            homeViewModel.saveHistoryVideo(item.value)
            // The playlist holds the paths of all VIDEO rows in current list order; for videos [a,
            // b, c] with b tapped, startIndex is 1.
            val videos = homeAdapter.currentList.filter {
                it.type == DashboardItemType.VIDEO
            }.map {
                (it.value as FileViewData).path
            }
            val startIndex = videos.indexOf(item.value.path)
            dashboardViewModel.proceed(requireActivity()) {
                VideoLauncher.playLocalVideos(this, videos, startIndex, "local")
            }
        }
    }

    override fun onVideoClick(item: VideoViewData, position: Int) {
        // A plain tap opens the file menu for this video through the shared view model, not
        // playback.
        dashboardViewModel.onFileMenuOpened(item.value)
    }

    override fun onVideoLongClick(item: VideoViewData, position: Int): Boolean {
        toggleSelection(item.value)
        homeAdapter.toggleItem(item)
        return true
    }

    override fun onPinnedFolderLongClick(item: PinnedFolderViewData, position: Int): Boolean {
        toggleSelection(item.value)
        homeAdapter.toggleItem(item)
        return true
    }

    override fun onPinnedFolderClick(item: PinnedFolderViewData, position: Int) {
        // Unlike onFolderClick, this saves no scroll state before opening the path.
        if (dashboardViewModel.hasSelection())
            onPinnedFolderLongClick(item, position)
        else
            homeViewModel.openPathAndRemember(item.value.path)
    }

    override fun onPause() {
        super.onPause()
        homeViewModel.pauseAds()
    }

    override fun onDestroy() {
        Logger.log("--- destroy")
        super.onDestroy()
    }

    override fun onDetach() {
        Logger.log("--- detach")
        super.onDetach()
    }

    private fun toggleSelection(file: FileViewData) {
        // The topbar is refreshed after every toggle so the selected count and mode stay in step.
        dashboardViewModel.toggleSelection(file)
        updateTopbar()
    }

    /**
     * Created when the fragment object is constructed, so it already exists when onAttach
     * registers it.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            when {
                dashboardViewModel.hasSelection() -> dashboardViewModel.clearSelectedAndRefresh()
                homeViewModel.isCurrentPathValid() -> {
                    // Removing the callback first lets activity?.onBackPressed reach the next
                    // handler instead of calling this one again.
                    remove()
                    activity?.onBackPressed()
                }
                else -> homeViewModel.navigateUp()
            }
        }
    }
}
