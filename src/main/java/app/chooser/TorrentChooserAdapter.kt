/*
 * Shows a torrent's files as a single-choice list. setFiles replaces the whole list and puts the
 * choice back on position 0. onBindViewHolder ticks only the row at selectedPosition. A tap on a
 * row or on its radio button moves the choice and rebinds just the old row and the new one.
 * selectedFileIndex then reports the chosen file's index in the torrent, not its position in the
 * list.
 */
package app.chooser

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ChooserItemBindingBase

/**
 * The files of a torrent with a radio button each; one file is selected at a time (the first
 * one to start with).
 */
class TorrentChooserAdapter : RecyclerView.Adapter<TorrentChooserAdapter.FileHolder>() {

    private val files = mutableListOf<TorrentFileItem>()
    /**
     * This is a position in files, not a torrent index. It stays 0 even when the list is empty,
     * which is why selectedFileIndex reads it through getOrNull.
     */
    private var selectedPosition = 0

    fun setFiles(list: List<TorrentFileItem>) {
        files.clear()
        files.addAll(list)
        selectedPosition = 0
        // The whole list changed, so every row is rebound and the old choice disappears.
        notifyDataSetChanged()
    }

    /** Index in the torrent of the selected file, -1 when the list is empty. */
    fun selectedFileIndex(): Int = files.getOrNull(selectedPosition)?.index ?: -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileHolder =
        FileHolder(ChooserItemBindingBase.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: FileHolder, position: Int) {
        holder.binding.setItem(files[position])
        holder.binding.radioTorrent.isChecked = position == selectedPosition
        // Reads bindingAdapterPosition at click time rather than the captured position, so a row
        // that has moved still selects itself. For example, tapping row 3 while row 1 is chosen
        // rebinds rows 1 and 3.
        val select = {
            val previous = selectedPosition
            selectedPosition = holder.bindingAdapterPosition
            notifyItemChanged(previous)
            notifyItemChanged(selectedPosition)
        }
        holder.binding.root.setOnClickListener { select() }
        holder.binding.radioTorrent.setOnClickListener { select() }
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = files.size

    class FileHolder(val binding: ChooserItemBindingBase) : RecyclerView.ViewHolder(binding.root)
}
