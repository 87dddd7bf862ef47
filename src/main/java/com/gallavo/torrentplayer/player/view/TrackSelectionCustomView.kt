/*
 * Wraps ExoPlayer's track selection view so that callers pass everything in one configure call;
 * the rows, toggles and selection logic come unchanged from the library. The nested listener
 * interface only extends the library's, so the same object can be handed straight to it.
 */
package com.gallavo.torrentplayer.player.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.ui.TrackSelectionView

/**
 * The list of tracks of one renderer (ExoPlayer's track selection view), as the player's track
 * dialogs use it: configure it with the mapped tracks, and a listener hears each change.
 */
class TrackSelectionCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TrackSelectionView(context, attrs, defStyleAttr) {

    /** Told the renderer's new state: disabled, or the chosen overrides. */
    interface TrackSelectionListener : TrackSelectionView.TrackSelectionListener

    /**
     * Shows the track groups of renderer rendererIndex; isDisabled and overrides are the current
     * selection.
     */
    fun configure(
        trackInfo: MappingTrackSelector.MappedTrackInfo,
        rendererIndex: Int,
        isDisabled: Boolean,
        overrides: List<DefaultTrackSelector.SelectionOverride>,
        trackFormatComparator: Comparator<Format>?,
        listener: TrackSelectionListener?
    ) {
        // The arguments go to the library's init in the same order; a null comparator keeps the
        // tracks in their mapped order.
        init(trackInfo, rendererIndex, isDisabled, overrides, trackFormatComparator, listener)
    }
}
