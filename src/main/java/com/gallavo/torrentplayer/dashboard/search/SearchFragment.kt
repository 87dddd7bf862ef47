/*
 * Hosts a full-screen search dialog that pairs a query view model with a two-tab pager, one tab
 * for torrent results and one for local videos. Dependencies are injected in onAttach, and the
 * pager, data binding and back button are wired in onViewCreated. Removals and replacements
 * reported by the activity-wide dashboard view model trigger a rerun of the current search. Video
 * option clicks record the video in history and open the player on all video rows of the adapter,
 * starting at the chosen one.
 */
package com.gallavo.torrentplayer.dashboard.search

import uistate.DashboardAction
import home2.HomeAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import dashboard.bindings.observeOtherNonNull
import com.google.android.material.tabs.TabLayoutMediator
import com.gallavo.torrentplayer.core.utils.extensions.showKeyboard
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.home.model.DashboardItemType
import com.gallavo.torrentplayer.dashboard.search.myvideo.SearchMyVideoFragment
import com.gallavo.torrentplayer.dashboard.search.torrent.SearchTorrentFragment
import com.gallavo.torrentplayer.dashboard.search.viewmodel.SearchViewModel
import com.gallavo.torrentplayer.dashboard.viewmodel.DashboardViewModel
import app.databinding.SearchBinding
import talvinor.SearchComponentInstaller.inject
import app.binding.ImageLoader
import app.binding.TorrentItem
import dashboard.items.VideoViewData
import dashboard.items.FileViewData
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.dashboard.home2.DashboardListener
import app.home.pager.FragmentListAdapter
import app.navigation.openPlayer
import app.ui.binding.BaseBindingDialogFragment

class SearchFragment : BaseBindingDialogFragment<SearchBinding>(R.layout.search_fragment), DashboardListener {
    companion object {
        val TAG = SearchFragment::class.java.simpleName

        fun newInstance() = SearchFragment()
    }

    /**
     * Filled by inject in onAttach; the searchViewModel delegate reads it on first access, so that
     * access must come after attachment.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var dispatcher: CoroutineDispatcher

    /**
     * Assigned in onViewCreated and captured by videoAdapter when that lazy value is first built.
     */
    private lateinit var host: TorrentItem

    private lateinit var pagerAdapter: FragmentListAdapter
    private val searchViewModel by viewModels<SearchViewModel> { viewModelFactory }
    private val dashboardViewModel by activityViewModels<DashboardViewModel>()

    /**
     * Built on first use and never rebuilt, so it needs an attached context and an initialized
     * host; touching it before onViewCreated throws.
     */
    private val videoAdapter by lazy { HomeAdapter(requireContext(), host, dispatcher, searchViewModel, this) }
    /**
     * List order fixes pager positions: index 0 is the torrent tab and index 1 the my-video tab,
     * and the same strings become the tab titles.
     */
    private val tabs by lazy {
        listOf<Pair<Fragment, String>>(
            SearchTorrentFragment.newInstance() to getString(R.string.search_torrent_tab),
            SearchMyVideoFragment.newInstance() to getString(R.string.search_my_video_tab)
        )
    }

    class PageChangeListener: ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs after super.onAttach and before any view model delegate is read, so the factory and
        // dispatcher exist by onViewCreated.
        inject(this)
    }

    private fun setupPager() {
        pagerAdapter = FragmentListAdapter(this, tabs.map { it.first })
        binding.searchPager.adapter = pagerAdapter

        // With two tabs this is 1, so the page that is not shown stays created instead of being
        // rebuilt on every swipe.
        binding.searchPager.offscreenPageLimit = tabs.size - 1
        TabLayoutMediator(
            binding.tabLayout,
            binding.searchPager
        ) { tab, position: Int -> tab.text = tabs[position].second }.attach()

        binding.searchPager.registerOnPageChangeCallback(PageChangeListener())
    }


    override fun onResume() {
        super.onResume()
        // The coroutine belongs to the view lifecycle, so it is cancelled if the view is destroyed
        // during the delay and never touches a dead binding.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(20)
            binding.searchInput.showKeyboard()
        }
    }

    override fun isFullScreen(): Boolean = true

    private fun observeViewModel() {
        // Deleting or renaming an item elsewhere reruns the current query so results match
        // the dashboard; other actions are ignored.
        observeOtherNonNull(dashboardViewModel.action) {
            when (it) {
                is DashboardAction.FilesRemoved -> {
                    searchViewModel.refreshQuery()
                }

                is DashboardAction.FileReplaced -> {
                    searchViewModel.refreshQuery()
                }

                else -> {}
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        // Must run before anything reads videoAdapter, which takes host in its constructor.
        host = ImageLoader.with(this)
        setupPager()
        binding.setViewModel(searchViewModel)
        binding.backButton.setOnClickListener {
            dismiss()
        }
        observeViewModel()
    }

    override fun onVideoOptionsClick(item: VideoViewData, position: Int, view: View) {
        searchViewModel.saveHistoryVideo(item.value)
        // Only VIDEO rows count, so positions can differ from adapter positions: with [header, A,
        // B], filePaths is [A, B] and choosing B gives index 1.
        val videos = videoAdapter.currentList.filter { it.type == DashboardItemType.VIDEO }
        val filePaths = videos.map { (it.value as FileViewData).path }
        // Matched by path; a path absent from the filtered list yields -1.
        val currentIndex = filePaths.indexOf(item.value.path)
        dashboardViewModel.proceed(requireActivity()){
            openPlayer(filePaths,currentIndex
            )}
    }
    override fun onVideoClick(item: VideoViewData, position: Int) {
        dashboardViewModel.onFilesRemoved(listOf(item.value))
    }

    override fun onVideoLongClick(item: VideoViewData, position: Int): Boolean = false
}
