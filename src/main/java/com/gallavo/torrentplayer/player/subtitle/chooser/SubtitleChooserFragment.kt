/*
 * Shows a dialog that lists subtitles for one media URL. The list starts with tracks read from the
 * current player's track selector, and search results from SearchViewModel2 follow. Picking a row
 * passes it to the activity-scoped PlayerViewModel and closes the dialog. Injection in onAttach
 * has to run before onViewCreated first reads the view model, because the injected factory builds
 * it. Observers on the result count, the error and the loading stream either select a row, open a
 * search dialog or start a file picker.
 */
package com.gallavo.torrentplayer.player.subtitle.chooser

import subtitle.chooser.SubtitleChooserAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import dashboard.bindings.observeOtherNonNull
import com.gallavo.torrentplayer.player.R
import com.gallavo.torrentplayer.player.base.PlayerManager
import com.gallavo.torrentplayer.player.subtitle.addsubtitle.SubtitleAddFragment
import com.gallavo.torrentplayer.player.subtitle.search.SubtitleSearchFragment
import com.gallavo.torrentplayer.player.viewmodel.PlayerViewModel
import app.binding2.ListBinding
import player.subtitle.inject.FragmentInjector
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import app.data.mapper.SubtitleSources
import app.data.mapper.SubtitleViewData
import app.search.SearchViewModel2
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import app.ui.binding.BaseBindingDialogFragment
import app.utils.DialogHelper

class SubtitleChooserFragment : BaseBindingDialogFragment<ListBinding>(R.layout.subtitle_chooser_fragment),
    SubtitleViewData.SubtitleSelectionListener {

    companion object {
        val TAG: String = SubtitleChooserFragment::class.java.simpleName
        private const val ARG_URL_M = "ARG_URL_MEDIA"

        @JvmStatic
        fun newInstance(mediaUrl: String): SubtitleChooserFragment {
            val fragment = SubtitleChooserFragment()
            val args = bundleOf(ARG_URL_M to mediaUrl)
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var adapter: SubtitleChooserAdapter

    private val viewModel: SearchViewModel2 by viewModels {
        viewModelFactory
    }
    private val playerViewModel: PlayerViewModel by activityViewModels()

    /**
     * Only valid when the fragment was built through newInstance. Without that argument the value
     * is null and the cast to String throws on first access.
     */
    private val mediaUrl by lazy { arguments?.get(ARG_URL_M) as String }

    // Dismisses the chooser when no player is available.
    private val trackSelector by lazy {
        PlayerManager.findInstance()?.videoView?.trackSelector ?: run {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is assigned before onViewModel runs, because the result-count observer calls
        // selectById on it.
        adapter = SubtitleChooserAdapter(viewLifecycleOwner, this)
        binding.setViewModel(viewModel)
        binding.recyclerView.adapter = adapter
        onViewModel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        FragmentInjector.inject(this)
    }

    override fun getBackgroundResId(): Int? = R.drawable.round_5c5e65_o80_corners_6

    override fun onSubtitleSelected(subtitle: SubtitleViewData) {
        // The choice goes to the activity-scoped model, so it outlives this dialog.
        playerViewModel.saveSubtitle(subtitle)
        dismiss()
    }

    private fun onViewModel() {
        // When trackSelector fell back to dismiss() or the selector is not a
        // DefaultTrackSelector, setup stops here and no observers are registered.
        val selector = trackSelector as? DefaultTrackSelector ?: return
        // Subtitles known from the selector are pushed as results before the search for the same
        // URL starts.
        val subsFromSource = SubtitleSources.fromSource(selector, mediaUrl)
            .toList()
        Logger.log("--->subtitle from source: $subsFromSource")
        viewModel.updateResults(subsFromSource)
        viewModel.search(mediaUrl)

        observeOtherNonNull(viewModel.resultCount) { count ->
            viewLifecycleOwner.lifecycleScope.launch {
                // The 100 ms pause runs in the view's lifecycle scope, so it is cancelled if the
                // view is destroyed before selectById is reached.
                delay(100)
                adapter.selectById(count)
            }
        }
        observeOtherNonNull(viewModel.error) {
            // The search dialog is only shown while an activity is attached, but this chooser is
            // dismissed either way.
            activity?.let {
                val dialog = SubtitleSearchFragment.newInstance(mediaUrl, playerViewModel.getCurrentMediaUrl())
                dialog.show(it.supportFragmentManager, SubtitleAddFragment.TAG)
            }
            dismiss()
        }
        observeOtherNonNull(viewModel.loading) {
            activity?.let {
                // Each loading emission opens a file picker. The picked URL is added for this
                // media, and the chooser closes only after a file is chosen.
                DialogHelper.pickSubtitleFile(it) { url ->
                    playerViewModel.addSubtitle(mediaUrl, url)
                    dismiss()
                }
            }
        }
    }
}
