/*
 * Shows a dialog of the seasons and episodes of the series held by PlayerManager, where the user
 * switches season from a list or a spinner and picks an episode to play or download. When the view
 * is created it reads the stream info and dismisses itself if there is none. It then builds the
 * adapters and selects and scrolls to the season and episode named in the current torrent info.
 * Both season controls fill the same episode adapter, and each handler also updates the other
 * control's selection. Picking an episode asks the shared PlayerViewModel to load it and closes
 * the dialog, which also closes when EpisodesViewModel reports finished.
 */
package com.gallavo.torrentplayer.player.movies.episodes

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.EpisodesBinding
import app.ui.binding.BaseBindingDialogFragment
import com.jaredrummler.materialspinner.MaterialSpinner
import com.gallavo.torrentplayer.player.R
import com.gallavo.torrentplayer.player.base.PlayerManager
import com.gallavo.torrentplayer.player.movies.download.DownloadChooserFragment
import com.gallavo.torrentplayer.player.viewmodel.PlayerViewModel
import dashboard.bindings.observeNonNull
import dashboard.bindings.observeOtherNonNull
import episodes.EpisodeActionListener
import adapters.EpisodeAdapter
import adapters.SeasonAdapter
import injection.Injector
import episodes.EpisodesViewModel
import viewdata.EpisodeViewData
import viewdata.MovieViewData
import viewdata.SeasonViewData
import javax.inject.Inject

internal class EpisodesFragment : BaseBindingDialogFragment<EpisodesBinding>(R.layout.episodes_fragment),
    EpisodeActionListener, SeasonViewData.SeasonClickListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * viewModelFactory is only set by injection in onAttach, so this delegate must not be read
     * before then.
     */
    private val episodesViewModel: EpisodesViewModel by viewModels { viewModelFactory }
    /**
     * Scoped to the activity, so fetch requests reach the same instance the player screen
     * observes.
     */
    private val playerViewModel: PlayerViewModel by activityViewModels()

    private lateinit var series: MovieViewData
    private lateinit var episodeAdapter: EpisodeAdapter
    private lateinit var seasonAdapter: SeasonAdapter
    private lateinit var episodeLayoutManager: LinearLayoutManager

    // Seasons are numbered from 1, the season list is indexed from 0.
    private val currentIndex: Int
        get() {
            val index: Int = PlayerManager.findInstance()?.torrentInfo?.season ?: 1
            // A season of 0 maps to index 0 instead of -1, and missing torrent info falls back to
            // season 1, also index 0; season 3 gives index 2.
            return if ((index - 1) == -1) 0 else index - 1
        }

    private val currentEpisodeId: String?
        get() = PlayerManager.findInstance()?.torrentInfo?.id


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onViewCreated, where the viewModels delegate first uses the factory.
        Injector.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning here leaves series unset, so setupViews and the observers, which read it,
        // never run.
        PlayerManager.findInstance()?.streamInfo?.let { series = it } ?: run {
            dismiss()
            return
        }
        setupViews()
        observeViewModels()
        // getOrNull leaves the episode list empty when the torrent's season is past the end of the
        // season list.
        series.seasons.getOrNull(currentIndex)?.episodes?.let {
            episodeAdapter.submitList(it)
        }
        episodeAdapter.notifyItems()
        episodeAdapter.selectedId(currentEpisodeId)
        seasonAdapter.setSelectedIndex(currentIndex)
        binding.seasonList.scrollToPosition(currentIndex)
        // Gives -1 when the current episode is not in the submitted season, and then the list is
        // not scrolled.
        val index = episodeAdapter.indexOf(currentEpisodeId)
        if (index != -1) {
            binding.episodesList.scrollToPosition(index)
        }
        // The spinner only holds one item per season, so an out-of-range index is not applied.
        if (currentIndex < series.seasons.size) {
            binding.seasonSpinner.selectedIndex = currentIndex
        }
    }

    override fun isStatusBarHidden(): Boolean = true

    override fun onSecondaryClick(item: EpisodeViewData?) {
        // A null item is ignored.
        val episode = item ?: return
        DownloadChooserFragment.newInstance(episode.id.toString())
            .show(requireActivity().supportFragmentManager, DownloadChooserFragment.TAG)
    }

    override fun onPrimaryClick(item: EpisodeViewData?) {
        val episode = item ?: return
        // Loads the chosen episode by its id as text, then marks it current in the player and in
        // this list before closing.
        playerViewModel.fetchMedia(mediaId = episode.id.toString())
        playerViewModel.selectCurrentIndex(episode.id.toString())
        episodeAdapter.selectedId(episode.id.toString())
        dismiss()
    }

    override fun onSeasonClick(season: SeasonViewData, position: Int) {
        episodeAdapter.submitList(season.episodes)
        binding.seasonSpinner.selectedIndex = position
    }

    private fun setupViews() {
        episodeAdapter = EpisodeAdapter(viewLifecycleOwner, this)
        seasonAdapter = SeasonAdapter(viewLifecycleOwner, this)
        episodeLayoutManager = LinearLayoutManager(requireContext())
        binding.apply {
            setViewModel(episodesViewModel)
            episodesList.adapter = episodeAdapter
            episodesList.layoutManager = episodeLayoutManager
            seasonList.adapter = seasonAdapter
            seasonSpinner.setItems(series.seasons.map { it.name })
            seasonSpinner.setOnItemSelectedListener(::onSpinnerItemSelected)
        }
    }

    private fun onSpinnerItemSelected(
        spinner: MaterialSpinner,
        position: Int,
        id: Long,
        item: Any?
    ) {
        // The spinner items were built from series.seasons in the same order, so the position
        // indexes that list directly.
        episodeAdapter.submitList(series.seasons[position].episodes)
        seasonAdapter.setSelectedIndex(position)
    }

    private fun observeViewModels() {
        // The series is handed over before any observer is registered.
        episodesViewModel.setSeries(series)
        observeOtherNonNull(episodesViewModel.finished) { finished ->
            if (finished) {
                dismiss()
            }
        }
        observeNonNull(playerViewModel.mediaInfoLoading) { loading ->
            episodesViewModel.setLoading(loading)
            // Scrolls to row 1 while media is loading and back to the top when it stops.
            episodeLayoutManager.scrollToPosition(if (loading) 1 else 0)
            episodeAdapter.setLoading(loading)
        }
    }

    companion object {
        @JvmField
        val TAG: String = EpisodesFragment::class.java.simpleName

        @JvmStatic
        fun newInstance() = EpisodesFragment()
    }
}
