/*
 * Shows the favourite videos in a RecyclerView backed by DashboardAdapter. It keeps that list and
 * its selection in step with three view models: its own FavouriteViewModel, a MyBoxViewModel
 * shared with the parent fragment, and a DashboardViewModel shared with the activity. Injection
 * runs in onAttach, and selectionHandler is set in onViewCreated before the lazy adapter is first
 * read. From then on, clicks and view-model events either change the selection or call
 * refreshData, which reloads the favourites and clears the selection.
 */
package com.gallavo.torrentplayer.dashboard.mybox.favourite

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.binding.ImageLoader
import app.binding.TorrentItem
import uistate.DashboardAction
import app.databinding.FavouriteListBinding
import app.dashboard.home2.DashboardListener
import logging.Logger
import app.layout.DisplayState
import app.navigation.openPlayer
import app.ui.binding.BaseBindingFragment
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.home.model.DashboardItemType
import com.gallavo.torrentplayer.dashboard.mybox.favourite.viewmodel.FavouriteViewModel
import com.gallavo.torrentplayer.dashboard.mybox.viewmodel.MyBoxViewModel
import com.gallavo.torrentplayer.dashboard.viewmodel.DashboardTab
import com.gallavo.torrentplayer.dashboard.viewmodel.DashboardViewModel
import dashboard.DashboardAdapter
import dashboard.SpacingDecoration
import dashboard.bindings.observeNonNull
import dashboard.bindings.observeOtherNonNull
import dashboard.bindings.parentFragmentViewModels
import dashboard.items.FileViewData
import dashboard.items.VideoViewData
import di.favourite.FavouriteFragmentInjector
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class FavouriteFragment : BaseBindingFragment<FavouriteListBinding>(
    R.layout.favourite_fragment
), DashboardListener {

    companion object {
        fun newInstance(): FavouriteFragment {
            return FavouriteFragment()
        }
    }

    /**
     * Filled by FavouriteFragmentInjector in onAttach, so it must not be read before attach.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    /**
     * The factory is only read on first access, which happens after onAttach has injected it.
     */
    private val favouriteViewModel by viewModels<FavouriteViewModel> { viewModelFactory }
    private val myBoxViewModel: MyBoxViewModel by parentFragmentViewModels()

    private val dashboardViewModel: DashboardViewModel by activityViewModels()

    /**
     * Must be assigned before favouriteAdapter is first read, because the adapter is built with
     * it; otherwise the lateinit access throws.
     */
    private lateinit var selectionHandler: TorrentItem

    /**
     * Lazy, so requireContext and selectionHandler are read at first use in onViewCreated rather
     * than at construction.
     */
    private val favouriteAdapter by lazy {
        DashboardAdapter(
            requireContext(),
            selectionHandler,
            ioDispatcher,
            myBoxViewModel,
            this
        )
    }

    override fun onResume() {
        super.onResume()
        favouriteViewModel.hideAdBanner()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.d("--- created")
        selectionHandler = ImageLoader.with(this)
        binding.setViewModel(favouriteViewModel)

        val recycler = binding.recyclerView
        recycler.adapter = favouriteAdapter
        recycler.layoutManager = favouriteAdapter.createLayoutManager()
        recycler.addItemDecoration(SpacingDecoration(requireContext()))
        recycler.setHasFixedSize(true)

        // Runs after the adapter and layout manager are attached to the recycler.
        favouriteAdapter.refreshDisplayType()
        onViewModel()
    }

    override fun onVideoClick(item: VideoViewData, position: Int) {
        dashboardViewModel.onFileMenuOpened(item.value)
    }

    override fun onVideoOptionsClick(item: VideoViewData, position: Int, view: View) {
        // While any selection is active, an options click acts like a long click and toggles the
        // item.
        if (dashboardViewModel.hasSelection()) {
            onVideoLongClick(item, position)
        } else {
            favouriteViewModel.saveHistoryVideo(item.value)
            // Only VIDEO rows become the playlist, and each such row's value must be a
            // FileViewData or the cast throws. Example: rows [video A, other, video B, video C]
            // and a click on B give videos [A, B, C] and pos 1; a path that is missing gives -1.
            val items = favouriteAdapter.currentList.filter { it.type == DashboardItemType.VIDEO }
            val videos = items.map { (it.value as FileViewData).path }
            val pos = videos.indexOf(item.value.path)
            dashboardViewModel.proceed(requireActivity()) { openPlayer(videos, pos) }
        }
    }

    override fun onVideoLongClick(item: VideoViewData, position: Int): Boolean {
        dashboardViewModel.toggleSelection(item.value)
        // The count passed is the total number of favourite videos, not the number selected.
        myBoxViewModel.updateItemCount(favouriteViewModel.getVideoFiles().size)
        favouriteAdapter.toggleItem(item)
        return true
    }

    override fun onPause() {
        super.onPause()
        favouriteViewModel.showAdBanner()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before the view is created, so the lateinit fields are ready for the view-model and
        // adapter delegates.
        FavouriteFragmentInjector.inject(this)
        Logger.d("--- attack")
    }

    override fun onDestroy() {
        Logger.d("--- destroy")
        super.onDestroy()
    }

    override fun onDetach() {
        Logger.d("--- detach")
        super.onDetach()
    }

    private fun onViewModel() {
        // An Empty state reloads the data, SwitchLayout changes the adapter's display type, and
        // all other states are ignored.
        observeNonNull(myBoxViewModel.displayState) { event ->
            when (event) {
                is DisplayState.Empty -> refreshData()
                is DisplayState.SwitchLayout -> favouriteAdapter.changeDisplayType(event.type)
                else -> Unit
            }
        }

        observeNonNull(myBoxViewModel.selectAllEvent) { event ->
            if (!isAdded) return@observeNonNull
            // The select-all event carries a tab title, and only the favourite title is handled
            // here.
            if (event == getString(R.string.my_box_favourite)) {
                Logger.d("--->MyBoxViewEvent.SelectAll")

                // Acts as a toggle by comparing counts only. For example, 5 selected of 5 videos
                // clears the selection, while 3 selected of 5 selects all 5.
                if (dashboardViewModel.getSelectionCount() == favouriteViewModel.getVideoFiles().size) {
                    dashboardViewModel.clearSelectedAndRefresh()
                } else {
                    favouriteAdapter.selectAll()
                    dashboardViewModel.updateSelection(favouriteViewModel.getVideoFiles())
                }
                myBoxViewModel.updateItemCount(favouriteViewModel.getVideoFiles().size)
            }
        }

        observeNonNull(dashboardViewModel.itemRefreshRequired) {
            refreshData()
        }

        // Any event from the favourite view model reloads the data.
        observeOtherNonNull(favouriteViewModel.events) {
            refreshData()
        }

        observeOtherNonNull(dashboardViewModel.action) { event ->
            when (event) {
                is DashboardAction.FavouritesChanged -> {
                    favouriteViewModel.refresh()
                    // Unlike the long-click path, this calls updateItemCount with no argument.
                    myBoxViewModel.updateItemCount()
                }

                is DashboardAction.FilesRemoved -> {
                    favouriteViewModel.refresh()
                    myBoxViewModel.updateItemCount()
                }

                is DashboardAction.TabSelected -> {
                    // Selections of other tabs are ignored; a selection without refresh only
                    // scrolls back to the top.
                    if (event.tab == DashboardTab.MY_BOX) {
                        if (event.refresh) {
                            // The list is emptied first so old rows are not shown while the reload
                            // runs.
                            favouriteAdapter.submitList(emptyList())
                            refreshData()
                        } else {
                            binding.recyclerView.scrollToPosition(0)
                        }
                    }
                }

                else -> {}
            }
        }
    }

    private fun refreshData() {
        favouriteViewModel.refresh()
        dashboardViewModel.clearSelected()
    }
}
