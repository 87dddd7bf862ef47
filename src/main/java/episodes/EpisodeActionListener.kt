/*
 * Callback interface for episode rows, with one method per click target.
 */
package episodes

import viewdata.EpisodeViewData

/**
 * Clicks on an episode row: the primary one on the row itself, the secondary one on its image.
 * The episode may be null when the click comes before the row is bound.
 */
internal interface EpisodeActionListener {
    fun onPrimaryClick(item: EpisodeViewData?)

    fun onSecondaryClick(item: EpisodeViewData?)
}
