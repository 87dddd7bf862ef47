/*
 * Shows a series' seasons and highlights the one at selectedIndex. A tap on a row first moves the
 * highlight there and then reports the season and its index to the listener. setSelectedIndex can
 * also move the highlight from outside, and it rebinds only the old and new rows.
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
import viewdata.SeasonViewData

/**
 * The seasons of a series (episodes_season_item rows); the shown season is marked selected.
 */
internal class SeasonAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val listener: SeasonViewData.SeasonClickListener
) : ListAdapter<SeasonViewData, SeasonAdapter.SeasonHolder>(SeasonViewData.SeasonDiffCallback) {

    /**
     * Starts at 0, so the first season shows as selected before any index is set.
     */
    private var selectedIndex = 0

    fun setSelectedIndex(index: Int) {
        val previous = selectedIndex
        selectedIndex = index
        // Both rows are rebound; when index equals the old value, the same row is simply rebound
        // twice.
        notifyItemChanged(previous)
        notifyItemChanged(index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeasonHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), R.layout.episodes_season_item, parent, false
        )
        binding.lifecycleOwner = lifecycleOwner
        return SeasonHolder(binding)
    }

    override fun onBindViewHolder(holder: SeasonHolder, position: Int) {
        val season = getItem(position)
        holder.binding.setVariable(ITEM, season)
        holder.binding.setVariable(LISTENER, listener)
        holder.binding.root.isSelected = position == selectedIndex
        holder.binding.root.setOnClickListener {
            // Read at click time because the row may have moved since binding; NO_POSITION means
            // the holder has left the list, and the click is ignored.
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) {
                setSelectedIndex(index)
                listener.onSeasonClick(getItem(index), index)
            }
        }
        holder.binding.executePendingBindings()
    }

    class SeasonHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        const val ITEM = 8192000
        const val LISTENER = 8192001
    }
}
