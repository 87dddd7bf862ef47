package app.safebox

import app.data.mapper.SubtitleViewData
import viewdata.QualityViewData

/**
 * What the player screen is told to do next, posted by PlayerViewModel and handled by
 * PlayerActivity.
 */
sealed class UiState {
    /** Nothing pending; posted when a new media load starts, so the controls refresh. */
    object Idle : UiState()

    /** Another media (episode) is being loaded into the player. */
    object Loading : UiState()

    /** The current media can be started again, e.g. after a subtitle was added. */
    object PlaybackReady : UiState()

    /** The player must close; message (if any) tells the user why (e.g. a restriction). */
    data class Restricted(val message: String? = null) : UiState()

    /** Download the media at url. */
    data class MediaUrl(val url: String) : UiState()

    /** Play these sources (one quality of the current media). */
    data class SubtitleTracks(val quality: List<QualityViewData>) : UiState()

    /** This subtitle was chosen and stored; show it. */
    data class SubtitleSaved(val subtitle: SubtitleViewData) : UiState()
}
