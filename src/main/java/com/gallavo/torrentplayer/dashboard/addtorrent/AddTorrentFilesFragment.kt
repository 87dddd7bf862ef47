/*
 * Shows the files page of the add-torrent screen. It watches currentDir on the activity's view
 * model, and on every change it relists that folder and recomputes the chosen size. Row taps go
 * back to the view model to open a folder, go up, or select a file. Each selection re-posts
 * currentDir, so the list and the total stay current.
 */
package com.gallavo.torrentplayer.dashboard.addtorrent

import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AddTorrentBindingImpl
import app.databinding.FileItemBinding
import callbacks.Callback
import com.gallavo.torrentplayer.dashboard.R
import org.proninyaroslav.libretorrent.core.model.filetree.BencodeFileTree

/**
 * The add-torrent screen's files page: the folder being browsed, with a row to go up, each entry's
 * size and a box to choose it for download, and the size of everything chosen.
 */
class AddTorrentFilesFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance() = AddTorrentFilesFragment()
    }

    private lateinit var binding: AddTorrentBindingImpl
    private lateinit var viewModel: AddTorrentViewModel
    private val adapter = FilesAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_torrent_files, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pages share the view model of their host.
        viewModel = ViewModelProvider(requireActivity() as Callback)[AddTorrentViewModel::class.java]
        binding.lifecycleOwner = viewLifecycleOwner
        binding.fileList.layoutManager = LinearLayoutManager(requireContext())
        binding.fileList.adapter = adapter
        // A null folder, as for a magnet link, gives an empty list and a size of 0.
        viewModel.currentDir.observe(viewLifecycleOwner) { dir ->
            adapter.show(dir)
            binding.filesSize.text = getString(
                R.string.add_torrent_files_size,
                Formatter.formatFileSize(requireContext(), viewModel.selectedSize())
            )
        }
    }

    private inner class FilesAdapter : RecyclerView.Adapter<FilesAdapter.Holder>() {
        /** The entries listed, the parent folder first (as "..") when there is one. */
        private var rows: List<BencodeFileTree> = emptyList()
        private var parent: BencodeFileTree? = null

        fun show(dir: BencodeFileTree?) {
            parent = dir?.getParent()
            // Example: inside folder A of root R, the rows are R (shown as the up row), then A's
            // children in sorted order. At the root there is no parent, so only the children are
            // listed.
            rows = listOfNotNull(parent) + (dir?.getChildren()?.sorted() ?: emptyList())
            notifyDataSetChanged()
        }

        inner class Holder(val binding: FileItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(group: ViewGroup, viewType: Int): Holder =
            Holder(DataBindingUtil.inflate(layoutInflater, R.layout.item_torrent_downloadable_file, group, false))

        override fun getItemCount() = rows.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val node = rows[position]
            val row = holder.binding
            // Identity with the parent node is what marks the up row.
            val isParent = node === parent
            row.name.text = if (isParent) getString(R.string.add_torrent_parent_folder) else node.getName()
            row.icon.setImageResource(if (node.isFile) R.drawable.ic_torrent_file else R.drawable.ic_torrent_folder)
            row.size.text = if (isParent) "" else Formatter.formatFileSize(requireContext(), node.getSize())
            // The old listener is removed before isChecked is set. Otherwise a recycled row would
            // report the new check state to the node it showed before.
            row.selectedBox.setOnCheckedChangeListener(null)
            // INVISIBLE keeps the box's space, so the up row lines up with the other rows.
            row.selectedBox.visibility = if (isParent) View.INVISIBLE else View.VISIBLE
            row.selectedBox.isChecked = !isParent && node.isSelected()
            row.selectedBox.setOnCheckedChangeListener { _, checked -> viewModel.selectFile(node, checked) }
            row.root.setOnClickListener {
                when {
                    isParent -> viewModel.upDir()
                    // toggle fires the listener set above, so tapping a file row selects it the
                    // same way as tapping its box.
                    node.isFile -> row.selectedBox.toggle()
                    else -> viewModel.openDir(node)
                }
            }
        }
    }
}
