/*
 * Shows the stream list screen and routes its clicks to dialogs. The view model comes from an
 * injected factory and is bound to the layout; the adapter reports item actions back to this
 * fragment. Tapping the name view or a list item opens the add-stream dialog, passing the item's
 * link only for list items. The date view opens the search dialog. A native ad is shown once the
 * ad source reports it is ready.
 */
package com.gallavo.torrentplayer.dashboard.stream

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.adapter.ItemActionListener
import app.adapter.StreamAdapter
import app.ui.binding.BaseBindingFragment
import app.databinding.StreamBinding
import ads.InterstitialAds
import com.gallavo.torrentplayer.core.utils.extensions.setOnClick
import com.gallavo.torrentplayer.core.utils.extensions.visible
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.search.SearchFragment
import com.gallavo.torrentplayer.dashboard.stream.addstream.StreamAddFragment
import com.gallavo.torrentplayer.dashboard.stream.viewmodel.StreamViewModel
import di.inject
import javax.inject.Inject
import kotlinx.coroutines.launch
import streamview.StreamViewData

class StreamFragment : BaseBindingFragment<StreamBinding>(R.layout.stream_fragment), ItemActionListener {

	@Inject
	lateinit var viewModelFactory: ViewModelProvider.Factory

	@Inject
	lateinit var adRepository: InterstitialAds

	private val viewModel: StreamViewModel by viewModels { viewModelFactory }

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// This must run here, before onViewCreated first reads viewModel, because the viewModels
		// delegate needs the lateinit factory set.
		inject(this)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.setViewModel(viewModel)
		// Passing this fragment as the listener routes item selections and removals back to
		// onItemSelected and onItemRemoved.
		binding.recyclerView.adapter = StreamAdapter(viewLifecycleOwner, this)
		binding.nameView.setOnClickListener(this::openAddStream)
		binding.dateView.setOnClick {
			SearchFragment.newInstance().show(parentFragmentManager, SearchFragment.TAG)
		}
		// Show the native ad once the ad source reports it is ready
		viewLifecycleOwner.lifecycleScope.launch {
			// This collection is cancelled with the view's lifecycle scope. A false value or a
			// null config leaves the ad view unchanged rather than hiding it.
			adRepository.readyState.collect {
				if (it) adRepository.config?.let { config ->
					binding.adView.visible()
					binding.adView.setNativeAd(config)
				}
			}
		}
	}

	override fun onResume() {
		super.onResume()
		// This runs on every resume, not only on first creation.
		viewModel.onScreenShown()
	}

	override fun onItemSelected(item: StreamViewData, position: Int) {
		StreamAddFragment.newInstance(item.getLink()).show(parentFragmentManager, StreamAddFragment.TAG)
	}

	override fun onItemRemoved(item: StreamViewData, position: Int) {
	}

	/**
	 * The view parameter exists only so this method matches the click-listener signature used by
	 * the method reference.
	 */
	private fun openAddStream(view: View) {
		StreamAddFragment.newInstance().show(parentFragmentManager, StreamAddFragment.TAG)
	}
}
