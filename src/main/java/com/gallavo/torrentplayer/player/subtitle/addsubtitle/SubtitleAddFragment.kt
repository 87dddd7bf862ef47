/*
 * Shows a dialog where the user enters a subtitle link for the media passed to newInstance. The
 * view model is bound in onViewCreated, given that media link, and prefilled from the clipboard.
 * The fragment then watches two values: loading just closes the dialog, while a subtitle result
 * makes the activity-scoped PlayerViewModel reload the media before the dialog closes. Injection
 * in onAttach has to happen before the view model is first read, because its factory is the
 * injected field.
 */
package com.gallavo.torrentplayer.player.subtitle.addsubtitle

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ui.binding.BaseBindingDialogFragment
import com.gallavo.torrentplayer.core.utils.extensions.requestFocusAndShow
import com.gallavo.torrentplayer.player.R
import com.gallavo.torrentplayer.player.subtitle.addsubtitle.viewmodel.SubtitleAddViewModel
import com.gallavo.torrentplayer.player.viewmodel.PlayerViewModel
import app.binding2.SubtitleAddBinding
import dashboard.bindings.observeOtherNonNull
import selrafen.SubtitleAddComponentInstaller
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SubtitleAddFragment : BaseBindingDialogFragment<SubtitleAddBinding>(R.layout.subtitle_add_fragment) {

    companion object {
        private const val ARG_URL_MEDIA = "ARG_URL_MEDIA"

        /**
         * The argument this stores is what mediaUrl later casts to String, so a fragment built
         * without it fails on that cast.
         */
        fun newInstance(mediaLink: String): SubtitleAddFragment =
            SubtitleAddFragment().apply {
                arguments = bundleOf(
                    ARG_URL_MEDIA to mediaLink
                )
            }

        val TAG: String = SubtitleAddFragment::class.java.simpleName
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to this dialog, while playerViewModel is shared with the host activity so the result
     * can reach the player.
     */
    private val viewModel: SubtitleAddViewModel by viewModels { viewModelFactory }
    private val playerViewModel: PlayerViewModel by activityViewModels()
    private val mediaUrl: String by lazy { arguments?.get(ARG_URL_MEDIA) as String }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        SubtitleAddComponentInstaller.inject(this)
    }

    override fun onResume() {
        super.onResume()
        // Launched in the view's lifecycle scope, so the 20 ms wait and the focus request are
        // cancelled if the view is destroyed first, and each resume repeats them.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(20)
            binding.pathInput.requestFocusAndShow()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        observeViewModel()
    }

    override fun getBackgroundResId(): Int? = R.drawable.round_5c5e65_o80_corners_6

    private fun observeViewModel() {
        viewModel.url = mediaUrl
        // Prefill the link field with the clipboard contents
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // A clipboard with no clip or a non-text item yields null, which setLinkText turns into an
        // empty string.
        viewModel.setLinkText(clipboard.primaryClip?.getItemAt(0)?.text)
        // Any emitted loading value (the cancel button) dismisses the dialog.
        observeOtherNonNull(viewModel.loading) { dismiss() }
        observeOtherNonNull(viewModel.subtitleResult) {
            playerViewModel.showPlaybackReady()
            // The player reloads the media with the saved subtitle chosen; the dialog closes only
            // now, since closing it clears this view model and its pending fetch.
            playerViewModel.fetchMedia(it.urlMedia)
            dismiss()
        }
    }


}
