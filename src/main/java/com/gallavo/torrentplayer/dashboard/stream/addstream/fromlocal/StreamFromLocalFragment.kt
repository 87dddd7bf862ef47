/*
 * Lets the user pick a local torrent file and hands its URI to the StreamAddViewModel shared with
 * the parent fragment. onViewCreated wires four clicks to handlers. The picker callback stores the
 * chosen path in selectedUri, and the two submit handlers later pass that value on, so a submit
 * before any pick sends an empty string.
 */
package com.gallavo.torrentplayer.dashboard.stream.addstream.fromlocal

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import app.databinding.TorrentOptionsDialogBinding
import app.ui.binding.BaseBindingFragment
import app.utils.DialogHelper
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.stream.addstream.StreamAddViewModel
import java.io.File

class StreamFromLocalFragment : BaseBindingFragment<TorrentOptionsDialogBinding>(R.layout.stream_from_local_fragment) {

  companion object{
    fun newInstance(): StreamFromLocalFragment = StreamFromLocalFragment()
  }

  // Shared with the parent fragment that hosts the add-stream tabs
  private val viewModel: StreamAddViewModel by createViewModelLazy(
      StreamAddViewModel::class,
      { requireParentFragment().viewModelStore },
      { requireParentFragment().defaultViewModelProviderFactory }
  )
  private var selectedUri = ""

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.apply {
      frameLayout.setOnClickListener { onPickFileClick() }
      browserButton.setOnClickListener { onCancelClick() }
      downloadButton.setOnClickListener { onAddClick() }
      streamButton.setOnClickListener { onPlayClick() }
    }
  }

  private fun onPickFileClick() {
    DialogHelper.pickTorrentFile(requireActivity()) { uri ->
      binding.fileNameText.setText(File(uri).name)
      // Only the bare name is shown in the text field, while the prefixed form is kept for the
      // view model.
      selectedUri = "file://$uri"
    }
  }

  private fun onCancelClick() {
    viewModel.dismiss()
  }

  /**
   * Sends whatever selectedUri holds at click time, including the empty string.
   */
  private fun onAddClick() {
    viewModel.onClickStream(selectedUri)
  }

  private fun onPlayClick() {
    viewModel.onClickDownloading(selectedUri)
  }
}
