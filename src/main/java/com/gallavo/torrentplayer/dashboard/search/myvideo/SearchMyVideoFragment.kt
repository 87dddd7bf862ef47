/*
 * Shows the parent's local-video search results in a list and turns taps into calls on the search
 * view model. The search view model comes from the parent fragment and the dashboard one from the
 * activity, so both outlive this fragment. A plain tap reports the item as selected. An options
 * tap reports it as clicked, then opens the player over every video row in the adapter's current
 * list, starting at the tapped one.
 */
package com.gallavo.torrentplayer.dashboard.search.myvideo

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.LiveData
import app.ui.binding.BaseBindingFragment
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.home.model.DashboardItemType
import com.gallavo.torrentplayer.dashboard.search.viewmodel.SearchViewModel
import com.gallavo.torrentplayer.dashboard.viewmodel.DashboardViewModel
import app.dashboard.home2.DashboardListener
import app.databinding.SearchMyVideoFragmentBinding
import app.home2.HomeAdapter
import app.binding.ImageLoader
import app.binding.TorrentItem
import dashboard.items.DashboardItem
import dashboard.items.FileViewData
import dashboard.items.VideoViewData
import app.navigation.openPlayer

class SearchMyVideoFragment :
    BaseBindingFragment<SearchMyVideoFragmentBinding>(R.layout.search_my_video_fragment),
    DashboardListener {

    /**
     * Image loader tied to this fragment; it is created in onViewBound and handed to the adapter.
     */
    private var cache: TorrentItem? = null

    // Scoped to the parent fragment, store and factory both taken from it.
    private val searchViewModel: SearchViewModel by createViewModelLazy(
        SearchViewModel::class,
        { requireParentFragment().viewModelStore },
        { requireParentFragment().defaultViewModelProviderFactory }
    )
    private val dashboardViewModel: DashboardViewModel by activityViewModels()
    private var adapter: HomeAdapter? = null
    private var listener: VideoListener? = null

    override fun onViewBound() {
        cache = ImageLoader.with(this)
        // The non-null assertion holds because cache was assigned on the line above.
        adapter = HomeAdapter(requireContext(), cache!!, this)
        // SearchViewModel serves as the VideoListener, so taps and the binding both reach the
        // parent-scoped view model.
        listener = searchViewModel
        binding.setViewModel(listener)
        binding.recyclerView.apply {
            itemAnimator = null
            setHasFixedSize(true)
            adapter = this@SearchMyVideoFragment.adapter
        }
    }

    override fun onVideoOptionsClick(item: VideoViewData, position: Int, view: View) {
        // Returns before anything is reported when no adapter has been created yet.
        val adapter = this.adapter ?: return
        listener?.onVideoClicked(item)
        // Play the clicked video within the list of all videos currently shown.
        val videos = adapter.currentList
            .filter { it.type == DashboardItemType.VIDEO }
        // Relies on every VIDEO-typed row carrying a FileViewData value; otherwise the cast
        // throws.
        val paths = videos.map { (it.value as FileViewData).path }
        // indexOf yields the first match, so if two rows share a path the player starts at the
        // earlier one.
        val index = paths.indexOf(item.value.path)
        // Playback is handed to the dashboard view model, which runs the block when it may proceed.
        dashboardViewModel.proceed(requireActivity()) {
            openPlayer(paths, index)
        }
    }

    override fun onVideoClick(item: VideoViewData, position: Int) {
        listener?.onVideoSelected(item)
    }

    companion object {
        fun newInstance(): SearchMyVideoFragment {
            return SearchMyVideoFragment()
        }
    }

    interface VideoListener {
        val videos: LiveData<List<DashboardItem>>
        fun onVideoSelected(item: VideoViewData)
        fun onVideoClicked(item: VideoViewData)
    }
}
