/*
 * Hosts the history list, shown through a DashboardAdapter in the fragment's RecyclerView.
 * onAttach injects the view model factory and dispatcher before any view model or adapter is
 * touched. The fragment uses three view models: its own history model, a dashboard model shared
 * with the activity, and a my-box model owned by the parent fragment. Display-state changes from
 * the my-box model, and refresh requests from the dashboard model, either reload the history or
 * switch the adapter's layout. Ads are loaded on resume and paused on pause.
 */
package com.gallavo.torrentplayer.dashboard.mybox.history

import dashboard.DashboardAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.BaseBindingFragment
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.home.model.DashboardItemType
import com.gallavo.torrentplayer.dashboard.mybox.history.viewmodel.HistoryViewModel
import com.gallavo.torrentplayer.dashboard.mybox.viewmodel.MyBoxViewModel
import com.gallavo.torrentplayer.dashboard.viewmodel.DashboardViewModel
import app.databinding.HistoryBinding
import feature.history.di.HistoryInjector
import dashboard.bindings.observeNonNull
import app.binding.ImageLoader
import app.binding.TorrentItem
import dashboard.items.FileViewData
import dashboard.items.VideoViewData
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import app.dashboard.home2.DashboardListener
import logging.Logger
import app.navigation.openPlayer
import app.layout.DisplayState

class HistoryFragment : BaseBindingFragment<HistoryBinding>(R.layout.history_fragment), DashboardListener {

    /**
     * Set in onAttach, so the history view model must not be read before attachment or this
     * lateinit read throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val historyViewModel by viewModels<HistoryViewModel> {
        viewModelFactory
    }

    @Inject
    lateinit var dispatcher: CoroutineDispatcher

    /**
     * Assigned in onViewCreated; the adapter takes it as a constructor argument.
     */
    private lateinit var navigator: TorrentItem

    private val dashboardViewModel by activityViewModels<DashboardViewModel>()

    // Shared with the parent fragment's view model store
    private val myBoxViewModel by createViewModelLazy(
        MyBoxViewModel::class,
        { requireParentFragment().viewModelStore },
        { requireParentFragment().defaultViewModelProviderFactory }
    )

    /**
     * Created on first access, so the first use must come after onViewCreated assigns navigator;
     * otherwise the lateinit read throws.
     */
    private val historyAdapter by lazy {
        DashboardAdapter(requireContext(), navigator, dispatcher, myBoxViewModel, this)
    }

    override fun onResume() {
        super.onResume()
        historyViewModel.loadAds()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.debug("--- created")
        // Must stay ahead of the first historyAdapter access below, because the adapter's lazy
        // initializer reads this value.
        navigator = ImageLoader.with(this@HistoryFragment)
        binding.setViewModel(historyViewModel)
        binding.mRecyclerView.let {
            it.adapter = historyAdapter
            // The layout manager comes from the adapter, so the list's layout follows the
            // adapter's display type.
            it.layoutManager = historyAdapter.createLayoutManager()
            it.setHasFixedSize(true)
        }

        historyAdapter.refreshDisplayType()

        observeViewModel()
    }


    override fun onVideoOptionsClick(item: VideoViewData, position: Int, view: View) {
        // While a selection is active, the options tap is handed to onVideoLongClick instead of
        // opening the player.
        if (dashboardViewModel.hasSelection()) {
            onVideoLongClick(item, position)
        } else {
            // The playlist holds only VIDEO entries, so the index skips other rows: with rows
            // [video A, file X, video B] and B tapped, items is [A, B] and currentPosition is 1.
            val items = historyAdapter.currentList.filter { it.type == DashboardItemType.VIDEO }.map { (it.value as FileViewData).path }
            val currentPosition = items.indexOf(item.value.path)
            // The player opens only inside the block passed to proceed.
            dashboardViewModel.proceed(requireActivity()) {
                openPlayer(items, currentPosition)
            }
        }
    }

    override fun onVideoLongClick(item: VideoViewData, position: Int): Boolean {
        return false
    }



    override fun onVideoClick(item: VideoViewData, position: Int) {
        dashboardViewModel.onFileMenuOpened(item.value)
    }


    private fun observeViewModel() {
        observeNonNull(myBoxViewModel.displayState) {
            // Only Empty and SwitchLayout react; any other state is ignored here.
            if (it is DisplayState.Empty) {
                historyViewModel.refresh()
                Logger.debug("--->refresh")
            }
            else if (it is DisplayState.SwitchLayout) {
                historyAdapter.updateDisplayType(it.type)
                Logger.debug("--->switch ${it.type}")
            }
        }

        // Each emission reloads the history, whatever value it carries.
        observeNonNull(dashboardViewModel.itemRefreshRequired) {
            historyViewModel.refresh()
        }


    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onViewCreated, so injected fields are ready when the view is set up.
        HistoryInjector.inject(this)
    }

    override fun onDestroy() {
        Logger.debug("--- destroy")
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        // Balances the loadAds call made in onResume.
        historyViewModel.pauseAds()
    }

    override fun onDetach() {
        Logger.debug("--- detach")
        super.onDetach()
    }

    companion object {
        fun newInstance() = HistoryFragment()
    }
}
