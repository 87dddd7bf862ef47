/*
 * Shows a season's episodes, marks the one whose id matches selectedId, and disables every row
 * while loading is on. Both flags live in the adapter rather than in the items. Each setter stores
 * its value and then rebinds every row through notifyItems, and onBindViewHolder applies the flags
 * together with the item and listener variables.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.gallavo.torrentplayer.player.R
import episodes.EpisodeActionListener
import viewdata.EpisodeViewData

/**
 * The episodes of a season (episodes_vertical_item rows); the playing one is marked selected,
 * and rows do not react while an episode loads.
 */
internal class EpisodeAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val listener: EpisodeActionListener
) : ListAdapter<EpisodeViewData, EpisodeAdapter.EpisodeHolder>(EpisodeViewData.EpisodeDiffCallback) {

    private var selectedId: String? = null
    private var loading = false

    fun selectedId(id: String?) {
        selectedId = id
        notifyItems()
    }

    /**
     * Ids are compared as strings, like selectedId. Returns -1 when no episode matches, which
     * includes a null id, since toString never yields null.
     */
    fun indexOf(id: String?): Int = currentList.indexOfFirst { it.id.toString() == id }

    fun setLoading(loading: Boolean) {
        this.loading = loading
        notifyItems()
    }

    fun notifyItems() {
        // Rebinds every row without replacing the list; with an empty list itemCount is 0 and
        // nothing is rebound.
        notifyItemRangeChanged(0, itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), R.layout.episodes_vertical_item, parent, false
        )
        // The owner lets LiveData used inside the row layout update the views while it is active.
        binding.lifecycleOwner = lifecycleOwner
        return EpisodeHolder(binding)
    }

    override fun onBindViewHolder(holder: EpisodeHolder, position: Int) {
        val episode = getItem(position)
        holder.binding.setVariable(ITEM, episode)
        holder.binding.setVariable(LISTENER, listener)
        // Selection is decided by id, so the playing episode stays marked even if its position
        // changes.
        holder.binding.root.isSelected = episode.id.toString() == selectedId
        holder.binding.root.isEnabled = !loading
        holder.binding.executePendingBindings()
    }

    class EpisodeHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        /** Variable ids of the player module's bindings ("item", "listener"). */
        const val ITEM = 8192000
        const val LISTENER = 8192001
    }
}
