/*
 * Holds the subtitle binding adapter for episode rows.
 */
package episodes

import android.widget.TextView
import viewdata.EpisodeViewData

/**
 * Binding adapters of the episode rows.
 */
internal object EpisodeBindingAdapter {
    /**
     * Shows the episode's number and name, e.g. "3. The Bridge"; a null episode empties the view.
     */
    @JvmStatic
    fun bindEpisodeSubtitle(view: TextView, item: EpisodeViewData?) {
        // Null text on a TextView shows it empty.
        view.text = item?.let { "${it.number}. ${it.name}" }
    }
}
