/*
 * Hosts four list pages (downloads, favourites, history, safe box) in a ViewPager2 with tab
 * labels, and acts as the topbar's listener. Selection lives in two places: the activity-scoped
 * DashboardViewModel and the fragment-scoped MyBoxViewModel. Back press, page change, the home
 * click and selection cancel clear both and reset the topbar. UpdateTopBar states from
 * MyBoxViewModel carry the page's item count, which the topbar needs to show a selected count.
 * Injection in onAttach must run before the lazily created MyBoxViewModel reads viewModelFactory.
 */
package com.gallavo.torrentplayer.dashboard.mybox

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.common.DisplayType
import com.gallavo.torrentplayer.dashboard.common.view.TopbarType
import com.gallavo.torrentplayer.dashboard.mybox.download.DownloadFragment
import com.gallavo.torrentplayer.dashboard.mybox.favourite.FavouriteFragment
import com.gallavo.torrentplayer.dashboard.mybox.history.HistoryFragment
import com.gallavo.torrentplayer.dashboard.mybox.safebox.SafeBoxFragment
import com.gallavo.torrentplayer.dashboard.mybox.viewmodel.MyBoxViewModel
import com.gallavo.torrentplayer.dashboard.search.SearchFragment
import com.gallavo.torrentplayer.dashboard.viewmodel.DashboardViewModel
import javax.inject.Inject
import app.nav.MyBoxFragmentArgs
import app.nav.FragmentListAdapter
import app.callbacks.PlayerListener
import app.dashboard.di.MyBoxInjector
import app.databinding.MyBoxBinding
import app.ui.binding.BaseBindingFragment
import app.layout.DisplayState
import dashboard.bindings.observeNonNull
import logging.Logger

class MyBoxFragment : BaseBindingFragment<MyBoxBinding>(R.layout.my_box_fragment),
    PlayerListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private var pagerAdapter: FragmentListAdapter? = null

    /**
     * Lazy because getString needs an attached context. The list order fixes each page's index,
     * which the nav argument, the tab labels and the select-all filter all rely on.
     */
    private val tabs by lazy {
        listOf<Pair<Fragment, String>>(
            DownloadFragment.newInstance() to getString(R.string.my_box_download),
            FavouriteFragment.newInstance() to getString(R.string.my_box_favourite),
            HistoryFragment.newInstance() to getString(R.string.my_box_history),
            SafeBoxFragment.create() to getString(R.string.my_box_safe_box)
        )
    }

    private val navArgs: MyBoxFragmentArgs by navArgs()
    private val myBoxViewModel: MyBoxViewModel by viewModels { viewModelFactory }
    private val dashboardViewModel: DashboardViewModel by activityViewModels()
    /**
     * Created enabled. While a selection exists, back only clears it. Otherwise the callback
     * removes itself before re-dispatching, since it would otherwise receive that same back press
     * again.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            when (dashboardViewModel.hasSelection()) {
                true -> {
                    dashboardViewModel.clearSelectedAndRefresh()
                    myBoxViewModel.clearSelection()
                    updateTopbar()
                }
                false -> {
                    remove()
                    activity?.onBackPressed()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Logger.debug("--- created")

        pagerAdapter = FragmentListAdapter(this, tabs.map { it.first })
        with(binding) {
            viewModel = myBoxViewModel

            pager.adapter = pagerAdapter
            // With four tabs the limit is 3, so every page stays alive and keeps its state while
            // the user switches tabs.
            pager.offscreenPageLimit = tabs.size - 1

            TabLayoutMediator(tabLayout, pager) { tab, position ->
                tab.text = tabs[position].second
            }.attach()

            topbar.listener = this@MyBoxFragment
            topbar.setDisplayViewType(myBoxViewModel.getDisplayType())

            // -1 means no tab was requested; any other id is used directly as the page index.
            if (navArgs.id != -1) {
                pager.currentItem = navArgs.id
            }

            // Switching tabs drops the selection, so a count taken on one page never carries over
            // to another.
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    if (dashboardViewModel.hasSelection()) {
                        dashboardViewModel.clearSelected()
                        updateTopbar()
                        myBoxViewModel.clearSelection()
                    }
                }
            })
        }
        observeViewModel()
    }

    override fun onSearchClick() {
        SearchFragment.newInstance().show(childFragmentManager, SearchFragment.TAG)
    }

    fun onListViewSelected() {
        myBoxViewModel.setDisplayType(DisplayType.LIST)
    }

    fun onSelectionCancel() {
        myBoxViewModel.clearSelection()
        updateTopbar()
    }

    private fun observeViewModel() {
        // Re-posts the stored display type so the topbar and pages start in the saved mode.
        myBoxViewModel.setDisplayType(myBoxViewModel.getDisplayType())
        // Empty, the pages' reload, is set last: it is the value each page receives when it starts
        // observing, so the pages load their lists when the tab opens.
        myBoxViewModel.clearSelection()
        observeNonNull(myBoxViewModel.displayState) {
            when (it) {
                is DisplayState.UpdateTopBar -> {
                    updateTopbar(it.size)
                }

                else -> Unit
            }
        }
    }

    private fun updateTopbar(size: Int? = null) {
        // The selected topbar needs the page's total, so calls without a size always fall back to
        // the plain topbar. For example, with 2 items selected and size 10, the topbar shows 2 of
        // 10.
        when (dashboardViewModel.hasSelection() && size != null) {
            true -> binding.topbar.applyType(TopbarType.HOME_SELECTED)
                .setSelectedCount(
                    passingItem = dashboardViewModel.getSelectionCount(),
                    totalItem = size
                )
            false -> {
                binding.topbar.applyType(TopbarType.MY_BOX)
                // Clears the dashboard selection too, so the topbar and the shared selection never
                // disagree.
                dashboardViewModel.clearSelected()
            }
        }
    }

    override fun onHomeClick() {
        dashboardViewModel.clearSelectedAndRefresh()
        updateTopbar()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before anything reads viewModelFactory, which myBoxViewModel does on first
        // access.
        MyBoxInjector.inject(fragment = this)
        // Registered with this fragment as lifecycle owner, so the callback only runs while the
        // fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    override fun onSortClick() {
        dashboardViewModel.selectPage(3)
    }

    override fun onSelectAllClick() {
        // The filter passed is the title string of the page currently shown, not its index.
        myBoxViewModel.setFilter(tabs[binding.pager.currentItem].second)
    }

    override fun onMoveToSafeBoxClick() {
        dashboardViewModel.moveToSafeBox()
        updateTopbar()
    }

    override fun onDestroy() {
        Logger.debug("--- destroy")
        super.onDestroy()
    }

    override fun onDetach() {
        Logger.debug("--- detach")
        super.onDetach()
    }

    override fun onGridClick() {
        myBoxViewModel.setDisplayType(DisplayType.GRID)
    }
}
