/*
 * Shows a PIN-locked page of video items inside a parent page, and opens, selects or reloads them.
 * A completed PIN goes to SafeBoxViewModel.login, and the observed loginState either hides the
 * container or clears the input with a toast. Selection lives in the activity-scoped
 * DashboardViewModel, while the parent-scoped MyBoxViewModel gets item counts and sends display,
 * select-all and empty signals back. Injection in onAttach must come before any view model is
 * read, and onResume and onPause pair the keyboard listener and the banner calls.
 */
package com.gallavo.torrentplayer.dashboard.mybox.safebox

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding.ImageLoader
import app.binding.TorrentItem
import app.dashboard.home2.DashboardListener
import app.dashboard.home3.HomeDashboardAdapter
import app.databinding.SafeBoxBinding
import app.ui.binding.BaseBindingFragment
import com.gallavo.torrentplayer.core.utils.extensions.setVisible
import com.gallavo.torrentplayer.core.utils.extensions.showKeyboard
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.home.model.DashboardItemType
import com.gallavo.torrentplayer.dashboard.mybox.safebox.viewmodel.SafeBoxViewModel
import com.gallavo.torrentplayer.dashboard.mybox.viewmodel.MyBoxViewModel
import com.gallavo.torrentplayer.dashboard.setting.safebox_password.SafeBoxCreatePasswordFragment
import com.gallavo.torrentplayer.dashboard.viewmodel.DashboardTab
import com.gallavo.torrentplayer.dashboard.viewmodel.DashboardViewModel
import dashboard.SpacingDecoration
import dashboard.bindings.chainFocusNavigation
import dashboard.bindings.hideKeyboard
import dashboard.bindings.observeNonNull
import dashboard.bindings.showToast
import uistate.DashboardAction
import dashboard.items.FileViewData
import dashboard.items.VideoViewData
import app.layout.DisplayState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar
import app.navigation.openPlayer
import safebox.SafeBoxInjector

/**
 * The adapter receives this fragment as its listener, so the video callbacks below arrive from the
 * adapter.
 */
class SafeBoxFragment : BaseBindingFragment<SafeBoxBinding>(R.layout.safe_box_fragment), DashboardListener {

    companion object {
        fun create(): SafeBoxFragment = SafeBoxFragment()
    }

    /**
     * Set by SafeBoxInjector in onAttach, and the safeBoxViewModel delegate reads it on first
     * access, so that view model must not be touched earlier.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    private val safeBoxViewModel: SafeBoxViewModel by viewModels { viewModelFactory }
    // Shared with the parent fragment, using the parent's store and default factory
    private val myBoxViewModel: MyBoxViewModel by createViewModelLazy(
        MyBoxViewModel::class,
        { requireParentFragment().viewModelStore },
        { requireParentFragment().defaultViewModelProviderFactory }
    )
    /**
     * Activity-scoped, so the selection, actions and bottom navigation here are shared with any
     * fragment of the same activity that asks for this view model.
     */
    private val dashboardViewModel: DashboardViewModel by activityViewModels()
    private lateinit var helper: TorrentItem
    private var keyboardListener: Unregistrar? = null
    /**
     * Built on first access, so `helper` must be set by then; the first touch is in
     * `onViewCreated` after `helper` is assigned.
     */
    private val adapter by lazy {
        HomeDashboardAdapter(requireContext(), helper, ioDispatcher, myBoxViewModel, this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs right after super.onAttach, which is before onViewCreated or onResume can touch the
        // injected fields.
        SafeBoxInjector.inject(this)
    }

    override fun onResume() {
        super.onResume()
        // Paired with showBanner in onPause, so the banner is hidden only while this page is
        // resumed.
        safeBoxViewModel.hideBanner()
        // Registered on each resume and unregistered in onPause, so only the visible page listens.
        keyboardListener = KeyboardVisibilityEvent.registerEventListener(requireActivity(), object : KeyboardVisibilityEventListener {
            override fun onVisibilityChanged(isOpen: Boolean) {
                if (isOpen) {
                    dashboardViewModel.hideBottomNavigation()
                }else {
                    dashboardViewModel.showBottomNavigation()
                }
            }
        })
        // Bring up the keyboard for the PIN input shortly after resuming, unless already logged in
        viewLifecycleOwner.lifecycleScope.launch {
            delay(20L)
            // The check is against true, so a null login state also counts as not logged in, and
            // the keyboard then opens only if adTrigger is true.
            if (safeBoxViewModel.loginState.value != true && safeBoxViewModel.adTrigger.value == true) {
                binding.pinInput.showKeyboard()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.debug("--- created")
        // Must be assigned before the adapter is first used on the recycler view below, because
        // the lazy adapter captures helper when it is built.
        helper = ImageLoader.with(this)
        binding.run {
            viewModel = safeBoxViewModel

            pinInput.setOnCompleteListener { pin ->
                safeBoxViewModel.login(pin)
            }
            recyclerView.run {
                adapter = this@SafeBoxFragment.adapter
                // The layout manager comes from the adapter, and refreshDisplayType runs after it
                // is attached to the recycler view.
                layoutManager = this@SafeBoxFragment.adapter.createLayoutManager()
                addItemDecoration(SpacingDecoration(requireContext()))
                setHasFixedSize(true)
            }
            adapter.refreshDisplayType()

            titleText.setOnClickListener {
                // Shown from this fragment's own manager, so the dialog's parent fragment is this
                // page and it shares this page's SafeBoxViewModel.
                SafeBoxCreatePasswordFragment.create().show(
                    childFragmentManager,
                    SafeBoxCreatePasswordFragment.TAG
                )
            }
        }
        observeViewModels()
        listOf(binding.pinInput).chainFocusNavigation {

        }
    }

    override fun onVideoOptionsClick(item: VideoViewData, position: Int, view: View) {
        // While any item is selected, the options button toggles selection the same way a long
        // press does, instead of playing.
        if (dashboardViewModel.hasSelection()) {
            onVideoLongClick(item, position)
        } else {
            // Builds the playlist from the video rows only. For rows [video a, file b, video c],
            // tapping c gives paths [a, c] and startIndex 1. A path not found gives -1 from
            // indexOf.
            val videoItems = adapter.currentList.filter { it.type == DashboardItemType.VIDEO }
            val videoList = videoItems.map { (it.value as FileViewData).path }
            val startIndex = videoList.indexOf(item.value.path)
            // The player opens through `proceed` rather than directly.
            dashboardViewModel.proceed(requireActivity()) {
                openPlayer(videoList, startIndex)
            }
        }
    }

    /**
     * A plain tap opens the file menu for the item and does not start playback.
     */
    override fun onVideoClick(item: VideoViewData, position: Int) {
        dashboardViewModel.onFileMenuOpened(item.value)
    }

    override fun onVideoLongClick(item: VideoViewData, position: Int): Boolean {
        dashboardViewModel.toggleSelection(item.value)
        // Passes the total number of video items, not the number currently selected.
        myBoxViewModel.updateItemCount(safeBoxViewModel.getVideoItems().size)
        adapter.toggleItem(item)
        return true
    }

    private fun observeViewModels() {
        // An Empty state triggers a reload. A SwitchLayout state changes the adapter's display
        // type. Other states are ignored.
        observeNonNull(myBoxViewModel.displayState) { status ->
            if (status is DisplayState.Empty) {
                safeBoxViewModel.reload()
            } else if (status is DisplayState.SwitchLayout) {
                adapter.onDisplayTypeSelected(status.type)
            }
        }
        observeNonNull(myBoxViewModel.selectAllEvent) { tab ->
            if(!isAdded) return@observeNonNull
            // Only the event whose tab text matches this page's title string is handled, so other
            // tabs' select-all events are ignored.
            if(tab == getString(R.string.my_box_safe_box)) {
                // Select-all toggles. With 5 videos and 5 selected, it clears the selection. With
                // 3 selected, it marks all 5 in the adapter and in the dashboard selection.
                if (dashboardViewModel.getSelectionCount() == safeBoxViewModel.getVideoItems().size) {
                    dashboardViewModel.clearSelectedAndRefresh()
                } else {
                    adapter.markAllItems()
                    dashboardViewModel.updateSelection(safeBoxViewModel.getVideoItems())
                }
                myBoxViewModel.updateItemCount(safeBoxViewModel.getVideoItems().size)
            }
        }
        // A true state hides the keyboard and the container. A false state shows the
        // wrong-password toast and clears the PIN text so it can be typed again.
        viewLifecycleOwner.observeNonNull(safeBoxViewModel.loginState) { state ->
            if (state) {
                hideKeyboard()
                binding.container.setVisible(false)
            } else {
                showToast(R.string.safe_box_wrong_password)
                binding.pinInput.setText("")
            }
        }

        observeNonNull(dashboardViewModel.itemRefreshRequired) {
            safeBoxViewModel.reload()
        }
        // Moves into or out of the safe box reach this page through itemRefreshRequired above.
        viewLifecycleOwner.observeNonNull(dashboardViewModel.action) { event ->
            if (event is DashboardAction.FilesRemoved) {
                safeBoxViewModel.reload()
                // Called without a count here, unlike the select-all and long-press paths, which
                // pass the video item count.
                myBoxViewModel.updateItemCount()
            } else if (event is DashboardAction.TabSelected) {
                if (event.tab == DashboardTab.MY_BOX) {
                    // When a refresh is asked, the list is emptied and the selection cleared
                    // before reloading. Otherwise the list only scrolls back to the top.
                    if(event.refresh) {
                        adapter.submitList(emptyList())
                        reloadData()
                    } else {
                        binding.recyclerView.scrollToPosition(0)
                    }
                }
            }
        }
    }

    /**
     * Reloads the list and then clears the dashboard selection, so no stale selections remain
     * after a refresh.
     */
    private fun reloadData() {
        safeBoxViewModel.reload()
        dashboardViewModel.clearSelected()
    }

    override fun onDestroy() {
        Logger.debug("--- destroy")
        super.onDestroy()
    }

    override fun onDetach() {
        Logger.debug("--- detach")
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        // Undoes the registration made in onResume. The field is nulled so that only the next
        // resume's listener is held.
        keyboardListener?.unregister()
        keyboardListener = null
        safeBoxViewModel.showBanner()
    }

}
