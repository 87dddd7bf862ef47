/*
 * Shows subtitle options as single-choice radio rows. The adapter holds one selected position,
 * shared by its view holders. Clicks and selectById update that position and redraw the affected
 * rows, and each bind checks the radio only on the row at that position. Clicks also report the
 * chosen item to the listener.
 */
package subtitle.chooser

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding2.RadioOptionBinding
import app.data.mapper.SubtitleViewData
import com.gallavo.torrentplayer.player.R

class SubtitleChooserAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val listener: SubtitleViewData.SubtitleSelectionListener
) : ListAdapter<SubtitleViewData, SubtitleChooserAdapter.SubtitleViewHolder>(SubtitleViewData.SubtitleDiffCallback) {

    /**
     * -1 means no row is selected; otherwise it is an adapter position into currentList.
     */
    private var selectedPosition: Int = -1

    override fun onBindViewHolder(holder: SubtitleViewHolder, position: Int) {
        val subtitleData = getItem(position)
        holder.bind(subtitleData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubtitleViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<RadioOptionBinding>(
            layoutInflater,
            R.layout.subtitle_chooser_item, parent, false)

        return SubtitleViewHolder(binding = binding, lifecycleOwner = lifecycleOwner)
    }

    /**
     * If no item has this id, the selection becomes -1 and no row is redrawn.
     */
    fun selectById(subtitleIndex: Int) {
        val position = currentList.indexOfFirst { it.id == subtitleIndex }
        selectedPosition = position
        if (position != -1) {
            notifyItemChanged(selectedPosition)
        }
    }

    inner class SubtitleViewHolder(val binding: RadioOptionBinding, lifecycleOwner: LifecycleOwner) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.lifecycleOwner = lifecycleOwner
            binding.container.setOnClickListener {
                // The previously selected row is redrawn first so that its bind unchecks its
                // radio.
                if (selectedPosition != -1) {
                    notifyItemChanged(selectedPosition)
                }
                // Example: with row 1 selected, tapping row 3 redraws row 1 (unchecked) and row 3
                // (checked).
                selectedPosition = bindingAdapterPosition
                notifyItemChanged(selectedPosition)

                listener.onSubtitleSelected(getItem(bindingAdapterPosition))
            }
        }

        fun bind(item: SubtitleViewData) {
            // 8192000 is the player module's "item" variable.
            binding.setVariable(8192000, item)
            binding.executePendingBindings()
            // Setting this on every bind keeps recycled rows from showing a stale check.
            binding.radioButton.isChecked = selectedPosition == bindingAdapterPosition
        }
    }
}
