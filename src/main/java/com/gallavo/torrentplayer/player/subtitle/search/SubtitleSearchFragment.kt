/*
 * A dialog that searches subtitles for a media item, lets the user choose a language and a result,
 * and passes the downloaded file to the player. newInstance stores the media URL and name as
 * arguments. onAttach injects the view model factory, which must happen before subtitleViewModel
 * is first read. onViewCreated sets the initial language, then searches by the media name. A
 * non-null downloaded path is added to the shared player view model for that URL, and the dialog
 * closes.
 */
package com.gallavo.torrentplayer.player.subtitle.search

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import adapter.SubtitleAdapter
import app.ui.binding.BaseBindingDialogFragment
import dashboard.bindings.observeOtherNonNull
import com.gallavo.torrentplayer.player.R
import com.gallavo.torrentplayer.player.subtitle.search.viewmodel.SubtitleSearchViewModel
import com.gallavo.torrentplayer.player.viewmodel.PlayerViewModel
import app.binding2.SubtitleSearchBinding
import player.subtitle.inject.FragmentInjector
import model.DateItem
import java.util.Locale
import javax.inject.Inject

class SubtitleSearchFragment : BaseBindingDialogFragment<SubtitleSearchBinding>(R.layout.subtitle_search_fragment), DateItem.Listener {

    companion object {
        val TAG = SubtitleSearchFragment::class.java.simpleName

        fun newInstance(urlMedia: String, mediaName: String) = SubtitleSearchFragment().apply {
            arguments = bundleOf(
                    "ARG_URL_MEDIA" to urlMedia,
                    "ARG_MEDIA_NAME" to mediaName,
            )
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var adapter: SubtitleAdapter? = null

    /**
     * Built by the injected factory, so reading it before onAttach fails on the uninitialized
     * lateinit property.
     */
    private val subtitleViewModel: SubtitleSearchViewModel by viewModels {
        viewModelFactory
    }

    /**
     * Scoped to the host activity, so added subtitles reach the same player state the activity
     * uses.
     */
    private val playerViewModel: PlayerViewModel by activityViewModels()

    /**
     * The keys must match those written in newInstance; a missing argument makes the cast fail.
     */
    private val mediaUrl by lazy {
        arguments?.get("ARG_URL_MEDIA") as String
    }

    private val mediaName by lazy {
        arguments?.get("ARG_MEDIA_NAME") as String
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        FragmentInjector.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = SubtitleAdapter(requireContext(), this)

        binding.run {
            setViewModel(subtitleViewModel)
            resultList.adapter = adapter
            languageSpinner.run {
                // The two arrays are read as parallel: the entry at a position is shown, and the
                // value at the same position is sent.
                val languageEntriesArray = resources.getStringArray(R.array.language_entries)
                val languageValuesArray = resources.getStringArray(R.array.language_values)
                setItems(*languageEntriesArray)
                setOnItemSelectedListener { view, position, id, item ->
                    subtitleViewModel.setLanguage(languageValuesArray[position])
                }

                // Uses the device's three-letter language code, such as "fra"; if no value
                // matches, English is chosen.
                var index = languageValuesArray.indexOf(Locale.getDefault().isO3Language)
                if (index == -1)
                    index = languageValuesArray.indexOf("eng")

                selectedIndex = index

                // The language is set directly here, so it is in place before setQuery in
                // observeViewModel.
                subtitleViewModel.setLanguage(languageValuesArray[index])
            }
        }
        observeViewModel()
    }

    override fun onSubtitleClick(item: DateItem) {
        // Records the chosen result; the finished download is reported back through
        // downloadedPath.
        subtitleViewModel.setSelectedSubtitle(item)
    }

    override fun getBackgroundResId(): Int? = R.drawable.round_5c5e65_o80_corners_6

    private fun observeViewModel() {
        subtitleViewModel.run {
            setQuery(mediaName)
            observeOtherNonNull(loading) {
                dismiss()
            }
            observeOtherNonNull(downloadedPath) {
                playerViewModel.addSubtitle(mediaUrl, it)
                dismiss()
            }
        }
    }

}
