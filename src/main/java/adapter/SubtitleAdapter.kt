/*
 * Lists subtitle search results as radio rows in which only one row is checked at a time. A tap on
 * the row or on its radio button checks that row, unchecks the row checked before, and passes the
 * chosen item to the listener. The checked row is kept as an adapter position, so it follows row
 * order rather than a particular item.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding2.DateRadioBinding2
import com.gallavo.torrentplayer.player.R
import model.DateItem

/**
 * Subtitle search results (subtitle_search_item rows) with one radio button checked at a time;
 * the checked row goes to the listener.
 */
class SubtitleAdapter(
    private val context: Context,
    private val listener: DateItem.Listener
) : ListAdapter<DateItem, SubtitleAdapter.ItemHolder>(Diff) {

    /**
     * NO_POSITION means nothing is checked yet, so no row starts out checked.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        ItemHolder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.subtitle_search_item, parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = getItem(position)
        holder.binding.setDateItem(item)
        holder.binding.radioButton.isChecked = position == selectedPosition
        // The position is read from the holder at click time, not taken from the bind argument,
        // because rows can move after they are bound; NO_POSITION there means the holder has left
        // the list. Example: row 1 is checked and row 3 is tapped, so previous is 1, both rows are
        // rebound, and row 1 shows unchecked.
        val pick: () -> Unit = pick@{
            if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@pick
            val previous = selectedPosition
            selectedPosition = holder.bindingAdapterPosition
            if (previous != RecyclerView.NO_POSITION) notifyItemChanged(previous)
            notifyItemChanged(selectedPosition)
            listener.onSubtitleClick(getItem(selectedPosition))
        }
        holder.binding.root.setOnClickListener { pick() }
        holder.binding.radioButton.setOnClickListener { pick() }
        holder.binding.executePendingBindings()
    }

    class ItemHolder(val binding: DateRadioBinding2) : RecyclerView.ViewHolder(binding.root)

    private object Diff : DiffUtil.ItemCallback<DateItem>() {
        /**
         * Rows count as the same item when their url matches, so a changed field with the same url
         * rebinds that row in place.
         */
        override fun areItemsTheSame(oldItem: DateItem, newItem: DateItem) = oldItem.url == newItem.url
        override fun areContentsTheSame(oldItem: DateItem, newItem: DateItem) = oldItem == newItem
    }
}
