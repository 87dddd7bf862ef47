/*
 * Offers a dialog for switching between the 360, 720 and 1080 playback sources of one source item.
 * The caller passes the current quality and the source as newInstance arguments. onViewCreated
 * wires the click handlers, highlights the current quality in green and hands the source to a
 * fragment-scoped row view model. Picking a different quality posts the matching source to the
 * activity-wide player view model and closes the dialog.
 */
package com.gallavo.torrentplayer.player.movies.quality

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.binding2.InfoRowBinding
import app.ui.binding.BaseBindingDialogFragment
import com.gallavo.torrentplayer.player.R
import com.gallavo.torrentplayer.player.domain.movie.model.QualityType
import com.gallavo.torrentplayer.player.viewmodel.PlayerViewModel
import dashboard.bindings.getColorCompat
import qualitychooser.InfoRowViewModel
import viewdata.SourceViewData

class QualityChooserFragment : BaseBindingDialogFragment<InfoRowBinding>(R.layout.quality_chooser_fragment) {

    companion object {

        private const val ARG_SOURCE = "ARG_SOURCE"
        private const val ARG_CURRENT_QUALITY = "ARG_CURRENT_QUALITY"
        val TAG: String = QualityChooserFragment::class.java.simpleName

        /**
         * Both values must be set here, because the lazy argument readers cast without a fallback,
         * so a fragment built any other way fails when onViewCreated first reads them. bundleOf
         * accepts only types a Bundle can hold, so SourceViewData must be one of those.
         */
        fun newInstance(currentQuality: Int, source: SourceViewData): QualityChooserFragment {
            return QualityChooserFragment().apply {
                arguments = bundleOf(
                    ARG_SOURCE to source,
                    ARG_CURRENT_QUALITY to currentQuality
                )
            }
        }
    }
    private val qualityViewModel : InfoRowViewModel by viewModels()

    private val playerViewModel: PlayerViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            setViewModel(qualityViewModel)
            firstText.setOnClickListener { onQuality360Click(it) }
            secondText.setOnClickListener { onQuality720Click(it) }
            container.setOnClickListener { onQuality1080Click(it) }
            thirdText.setOnClickListener { onCloseClick(it)}
            // Literal values are matched here, so a current quality other than 360, 720 or 1080
            // leaves every label in its default color.
            when(currentQuality) {
                360 -> firstText.setTextColor(getColorCompat(com.gallavo.torrentplayer.R.color.color_green))
                720 -> secondText.setTextColor(getColorCompat(com.gallavo.torrentplayer.R.color.color_green))
                1080 -> fourthText.setTextColor(getColorCompat(com.gallavo.torrentplayer.R.color.color_green))
            }
            qualityViewModel.setSource(sourceData)
        }

    }

    /**
     * Resolved on first use in onViewCreated, after the arguments have been set.
     */
    private val sourceData: SourceViewData by lazy { arguments?.get(ARG_SOURCE) as SourceViewData }
    private val currentQuality: Int by lazy { arguments?.get(ARG_CURRENT_QUALITY) as Int }

    override fun getBackgroundResId() = R.drawable.round_5c5e65_o80_corners_6

    fun onCloseClick(v: View) {
        dismiss()
    }

    fun onQuality360Click(v: View) {
        // Choosing the quality already playing returns early, which leaves the dialog open and
        // posts nothing.
        if (currentQuality == QualityType.x360.type) return
        playerViewModel.postSubtitleTracks(sourceData.source360)
        dismiss()
    }

    fun onQuality720Click(v: View) {
        if (currentQuality == QualityType.x720.type) return
        playerViewModel.postSubtitleTracks(sourceData.source720)
        dismiss()
    }

    fun onQuality1080Click(v: View) {
        if (currentQuality == QualityType.x1080.type) return
        playerViewModel.postSubtitleTracks(sourceData.source1080)
        dismiss()
    }

}
