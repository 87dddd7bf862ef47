/*
 * Shows a list of strings as rows that all use one layout, on top of a binding list adapter that
 * diffs them by string equality.
 */
package home

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.gallavo.torrentplayer.dashboard.R

import app.dashboard.BindingListAdapter

internal class HomeTitleAdapter :
    BindingListAdapter<String>(TitleDiffCallback) {

    init {
        setHasStableIds(true)
        stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    /**
     * Ids come from the string's hash, so equal titles, or titles whose hashes collide, share one
     * id.
     */
    override fun getItemId(position: Int): Long =
        currentList[position].hashCode().toLong()

    override fun getDataItemType(position: Int): Int =
        R.layout.home_title_item

    object TitleDiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean =
            oldItem == newItem

        /**
         * Always false, so a title kept across an update is still rebound each time a new list is
         * diffed.
         */
        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean =
            false
    }
}
