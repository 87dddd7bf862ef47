/*
 * Lets the user enter or paste a link for a new stream, using its own AddUrlViewModel plus the
 * StreamAddViewModel shared with the parent fragment. initViews copies any non-empty magnetLink
 * from the shared model into the url field and prefills it from the clipboard. The local model
 * then emits streamLink and downloadLink, whose observers forward the URI to the shared model. A
 * title view click dismisses through the shared model.
 */
package com.gallavo.torrentplayer.dashboard.stream.addstream.fromurl

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import app.databinding.SearchBarBinding
import app.ui.binding.BaseBindingFragment
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.stream.addstream.StreamAddViewModel
import dashboard.bindings.observeOtherNonNull
import addurl.AddUrlViewModel

class StreamFromUrlFragment : BaseBindingFragment<SearchBarBinding>(R.layout.stream_from_url_fragment) {
  companion object{
    fun newInstance(): StreamFromUrlFragment = StreamFromUrlFragment()
  }

  /**
   * Scoped to this fragment alone, unlike addViewModel below.
   */
  private val urlViewModel: AddUrlViewModel by viewModels()
  // Shared with the parent fragment that hosts the add-stream tabs
  private val addViewModel: StreamAddViewModel by createViewModelLazy(
      StreamAddViewModel::class,
      { requireParentFragment().viewModelStore },
      { requireParentFragment().defaultViewModelProviderFactory }
  )

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.apply {
      titleView.setOnClickListener { onCancelClick() }
    }
    initViews()
  }

  private fun initViews() {
    // An empty magnetLink is skipped so it does not overwrite text already in the url field.
    observeOtherNonNull(addViewModel.magnetLink) { link ->
      if (link.isNotEmpty()){
        urlViewModel.url.value = link
      }
    }
    // If there is no clip or its first item has no text, setClipboardText receives null, because
    // let also runs on the null result of the safe-call chain.
    urlViewModel.apply {
      binding.setViewModel(urlViewModel)
      // Prefill with the first clipboard item, if any
      (requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
          .primaryClip?.getItemAt(0)?.text
          .let(::setClipboardText)

      // Bound to viewLifecycleOwner so these observers stop when the view is destroyed and are not
      // added twice when it is recreated.
      streamLink.observe(viewLifecycleOwner, ::onAddClick)
      downloadLink.observe(viewLifecycleOwner, ::onPlayClick)
    }
  }

  private fun onCancelClick() {
    addViewModel.dismiss()
  }

  private fun onAddClick(uri: String) {
    addViewModel.onClickStream(uri)
  }

  private fun onPlayClick(uri: String) {
    addViewModel.onClickDownloading(uri)
  }
}
