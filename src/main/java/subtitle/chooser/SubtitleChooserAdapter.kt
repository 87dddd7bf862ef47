package subtitle.chooser

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.g_2
import androidx.lifecycle.o_2
import androidx.recyclerview.widget.n_2
import app.binding2.RadioOptionBinding
import app.data.mapper.SubtitleViewData
import base.BindingViewHolder
import com.gallavo.torrentplayer.player.R

class SubtitleChooserAdapter(
    private val lifecycleOwner: o_2,
    private val listener: SubtitleViewData.SubtitleSelectionListener
) : n_2<SubtitleViewData, SubtitleChooserAdapter.SubtitleViewHolder>(SubtitleViewData.SubtitleDiffCallback) {

    /**
     * -1 means no row is selected; it is also what indexOfFirst returns on no match.
     */
    private var selectedPosition: Int = -1

    override fun t(holder: SubtitleViewHolder, position: Int) {
        val subtitleData = G(position)
        holder.bind(subtitleData)
    }

    override fun v(parent: ViewGroup, viewType: Int): SubtitleViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = g_2.e(
            layoutInflater,
            R.layout.subtitle_chooser_item, parent, false) as RadioOptionBinding

        return SubtitleViewHolder(binding = binding, lifecycleOwner = lifecycleOwner)
    }

    /**
     * An unknown id clears the selection without redrawing the previously checked row, so it may
     * stay checked until rebound.
     */
    fun selectById(subtitleIndex: Int) {
        val position = F().indexOfFirst { it.id == subtitleIndex }
        selectedPosition = position
        if (position != -1) {
            n(selectedPosition)
        }
    }

    inner class SubtitleViewHolder(val binding: RadioOptionBinding, lifecycleOwner: o_2) : BindingViewHolder<SubtitleViewData>(binding, lifecycleOwner) {

        init {
            binding.container.setOnClickListener {
                // Redraw the old row first so its radio button unchecks.
                if (selectedPosition != -1) {
                    n(selectedPosition)
                }
                // Position is read at click time because a holder's adapter position changes as it
                // is recycled.
                selectedPosition = l()
                n(selectedPosition)

                // Listener fires even when the same row is clicked again.
                listener.onSubtitleSelected(G(l()))
            }
        }

        override fun onBind(item: SubtitleViewData, userAction: Any?) {
            super.onBind(item, userAction)
            // Checked state comes only from selectedPosition, so recycled holders never keep a
            // stale check.
            binding.radioButton.isChecked = selectedPosition == l()
        }
    }
}
