/*
 * Shows a dialog that loads one movie's media by the id given to newInstance, and closes once a
 * download has been queued. Injection in onAttach fills viewModelFactory before the lazy viewModel
 * delegate first reads it in onViewCreated. The layout binding gets the view model, and each
 * download event shows a toast and dismisses the dialog.
 */
package com.gallavo.torrentplayer.player.movies.download

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.gallavo.torrentplayer.player.R
import com.gallavo.torrentplayer.player.movies.download.viewmodel.DownloadChooserViewModel
import app.binding2.DownloadChooserBinding
import dashboard.bindings.observeOtherNonNull
import dashboard.bindings.showToast
import injection.Injector
import javax.inject.Inject
import app.ui.binding.BaseBindingDialogFragment

class DownloadChooserFragment : BaseBindingDialogFragment<DownloadChooserBinding>(
    R.layout.download_chooser_fragment
) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Built on first access with the injected factory, so it must not be touched before onAttach
     * has run Injector.inject.
     */
    private val viewModel by viewModels<DownloadChooserViewModel> { viewModelFactory }

    /**
     * Read once from the arguments bundle on first use; the cast expects the value that
     * newInstance stored under ARG_MEDIA_ID.
     */
    private val mediaId: String by lazy {
        arguments?.get(ARG_MEDIA_ID) as String
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            setViewModel(this@DownloadChooserFragment.viewModel)

            detailText.setOnClickListener { dismiss() }
        }

        observeViewModel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.inject(this)
    }

    override fun getBackgroundResId(): Int? = R.drawable.round_5c5e65_o80_corners_6

    private fun observeViewModel() {
        // The load starts before the event is observed; startDownload ignores requests until this
        // load has kept a media result.
        viewModel.getMediaById(mediaId)
        // Runs each time startDownload sets the event, showing the confirmation toast and closing
        // the dialog.
        observeOtherNonNull(viewModel.getDownloadEvent()) {
            showToast(R.string.movie_download)
            dismiss()
        }
    }

    companion object {
        private const val ARG_MEDIA_ID = "ARG_MEDIA_ID"

        @JvmField
        val TAG: String = DownloadChooserFragment::class.java.simpleName

        fun newInstance(movieId: String?): DownloadChooserFragment {
            val f = DownloadChooserFragment()
            f.arguments = bundleOf(ARG_MEDIA_ID to movieId)
            return f
        }
    }
}
