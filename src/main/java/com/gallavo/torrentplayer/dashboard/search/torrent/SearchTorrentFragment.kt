/*
 * Shows torrent search results and routes option requests for a result through the search view
 * model into a bottom sheet. The view model is scoped to the parent fragment and acts as both
 * TorrentListener and binding presenter. Tapping a section action passes the result's torrent info
 * to onOptionSelected, and the option event that comes back is observed here to open the sheet.
 * The observer is registered in onViewBound against the view lifecycle, so it lives only while the
 * view does.
 */
package com.gallavo.torrentplayer.dashboard.search.torrent

import app.home.ads.HomeAdsAdapter
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.LiveData
import app.ui.binding.BaseBindingFragment
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.search.torrent.option.SearchTorrentOptionBottomSheetFragment
import com.gallavo.torrentplayer.dashboard.search.viewmodel.SearchViewModel
import app.dashboard.home2.DashboardListener
import app.databinding.SearchResultsBinding
import app.event.EventObserver
import app.event.OneShotEvent
import dashboard.items.DashboardItem
import dashboard.items.DashboardTorrentInfoViewData
import dashboard.model.TorrentInfoViewData

class SearchTorrentFragment :
    BaseBindingFragment<SearchResultsBinding>(R.layout.search_torrent_fragment),
    DashboardListener {

    // Scoped to the parent fragment, store and factory both taken from it.
    private val searchViewModel: SearchViewModel by createViewModelLazy(
        SearchViewModel::class,
        { requireParentFragment().viewModelStore },
        { requireParentFragment().defaultViewModelProviderFactory }
    )
    private var adapter: HomeAdsAdapter? = null
    private var listener: TorrentListener? = null

    override fun onViewBound() {
        listener = searchViewModel
        adapter = HomeAdsAdapter(requireContext(), this)
        binding.setPresenter(listener)
        binding.resultsList.apply {
            itemAnimator = null
            setHasFixedSize(true)
            adapter = this@SearchTorrentFragment.adapter
        }
        // Each emission builds a fresh sheet for the delivered torrent info and shows it in the
        // child fragment manager under a fixed tag.
        listener?.optionEvent?.observe(viewLifecycleOwner, EventObserver {
            val dialog = SearchTorrentOptionBottomSheetFragment.newInstance(it)
            dialog.show(childFragmentManager, SearchTorrentOptionBottomSheetFragment.TAG)
        })
    }

    override fun onSectionAction(item: DashboardTorrentInfoViewData) {
        // Only the wrapped torrent info is forwarded; the response arrives later through
        // optionEvent.
        listener?.onOptionSelected(item.value)
    }

    companion object {
        fun newInstance(): SearchTorrentFragment {
            return SearchTorrentFragment()
        }
    }

    interface TorrentListener {
        val torrents: LiveData<List<DashboardItem>>
        val optionEvent: LiveData<OneShotEvent<TorrentInfoViewData>>
        fun onOptionSelected(item: TorrentInfoViewData)
        val loading: LiveData<Boolean>
    }
}
