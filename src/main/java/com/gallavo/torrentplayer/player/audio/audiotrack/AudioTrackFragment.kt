package com.gallavo.torrentplayer.player.audio.audiotrack

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.binding2.TrackSelectionBinding
import app.ui.binding.BaseBindingDialogFragment
import app.viewmodel.TrackSelectionViewModel
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.gallavo.torrentplayer.player.R
import com.gallavo.torrentplayer.player.view.TrackSelectionCustomView

/**
 * Dialog for choosing the audio track of one renderer; it supports at most one override, applied
 * in onTrackSelectionChanged.
 */
class AudioTrackFragment : BaseBindingDialogFragment<TrackSelectionBinding>(R.layout.audio_track_fragment), TrackSelectionCustomView.TrackSelectionListener {

    /**
     * Current selection component.
     */
    private var selectorParameters: DefaultTrackSelector.Parameters? = null

    /**
     * Track selector.
     */
    private var trackSelector: DefaultTrackSelector? = null

    /**
     * Track mapping.
     */
    private lateinit var trackInfo: MappingTrackSelector.MappedTrackInfo

    /**
     * Chosen group since option limits as one group selected.
     */
    private var selectedGroup: Int = -1

    /**
     * Renderer flag taken from the selector parameters.
     */
    private var hasOverrideSupport: Boolean = false

    /**
     * Track options.
     */
    private var trackOptions: List<DefaultTrackSelector.SelectionOverride>? = null

    /**
     * View model.
     */
    private val viewModel: TrackSelectionViewModel by viewModels()

    /**
     * View created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setModel(viewModel)
        // A dialog recreated by the system has no tracks, which only newInstance hands in.
        if (!::trackInfo.isInitialized) return dismiss()

        binding.trackSelection.apply {
            setShowDisableOption(true)
            setAllowMultipleOverrides(false)
            setAllowAdaptiveSelections(true)
            // trackInfo and selectedGroup are filled by newInstance.
            configure(trackInfo, selectedGroup, supportsOverride, trackOptions
                    ?: emptyList(), null, this@AudioTrackFragment)
        }

        onTracksReady()
    }

    override fun onTrackSelectionChanged(isDisabled: Boolean, overrides: List<DefaultTrackSelector.SelectionOverride>) {
        // Without parameters captured in newInstance there is nothing to build on, so the change
        // is dropped and the dialog stays open.
        val m = selectorParameters?.buildUpon() ?: return
        m.clearSelectionOverrides(selectedGroup).setRendererDisabled(selectedGroup, isDisabled)
        // An empty list ("Default") leaves the renderer without an override; only the first entry
        // is used because multiple overrides are turned off.
        if (overrides.isNotEmpty()) {
            m.setSelectionOverride(selectedGroup, trackInfo.getTrackGroups(selectedGroup), overrides[0])
        }

        trackSelector?.setParameters(m)
        dismiss()
    }

    /**
     * Tracks are ready.
     */
    private fun onTracksReady() {

    }

    override fun getBackgroundResId(): Int? = R.drawable.round_5c5e65_o80_corners_6

    /**
     * Bind track mapping data to relative fields for using further.
     */
    private fun bindTrackInfo(info: MappingTrackSelector.MappedTrackInfo) {
        trackInfo = info

        // selectedGroup is a renderer index; the whole set of that renderer's track groups is used
        // as the override key.
        val tr = info.getTrackGroups(selectedGroup)
        val m = selectorParameters
        val override = m?.getSelectionOverride(selectedGroup, tr)
        hasOverrideSupport = m?.getRendererDisabled(selectedGroup) ?: false
        // At most one option, the override already set for this renderer.
        trackOptions = override?.let { listOf(it) } ?: emptyList()
    }

    /**
     * Renderer flag passed to the track view.
     */
    private val supportsOverride: Boolean
        get() = hasOverrideSupport

    companion object {

        /**
         * Creates the fragment for the audio renderer, or null if there is none.
         */
        fun newInstance(selector: DefaultTrackSelector): AudioTrackFragment? {
            // Parameters are captured here, so later selector changes are not seen by this dialog.
            val fragment = com.gallavo.torrentplayer.player.audio.audiotrack.AudioTrackFragment()

            fragment.trackSelector = selector
            fragment.selectorParameters = selector.parameters

            val mappedTrackInfo = selector.currentMappedTrackInfo ?: return null

            //
            // Keep only one audio track group: the last audio renderer that has tracks.
            //

            val len = mappedTrackInfo.rendererCount
            // The loop does not break, so with several audio renderers that have tracks the
            // highest index wins. For example, audio renderers at 1 and 3 give selectedGroup = 3.
            for (x in 0 until len) {
                val rendererType = mappedTrackInfo.getRendererType(x)
                val trackGroups = mappedTrackInfo.getTrackGroups(x)
                if (rendererType == C.TRACK_TYPE_AUDIO && trackGroups.length > 0) {
                    fragment.selectedGroup = x
                }
            }

            // -1 means no audio renderer has tracks, so no dialog is offered.
            if (fragment.selectedGroup == -1) {
                return null
            }

            fragment.bindTrackInfo(mappedTrackInfo)
            return fragment
        }
    }
}
