/*
 * Shows a dialog with details for one file. newInstance stores the file in the arguments under
 * "ARG_FILE". Once the view exists, the fragment binds the view model as the presenter, makes the
 * close button dismiss the dialog, and asks the view model to load info for that file.
 */
package com.gallavo.torrentplayer.dashboard.video.info

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.databinding.FileInfoBindingBase
import app.ui.binding.BaseBindingDialogFragment
import com.gallavo.torrentplayer.dashboard.R
import dashboard.items.FileViewData
import videoinfo.VideoInfoViewModel

class VideoInfoFragment : BaseBindingDialogFragment<FileInfoBindingBase>(R.layout.video_info_fragment) {

    /**
     * This is read lazily on first use, so the fragment must be built through newInstance: a
     * missing entry makes the non-null cast throw.
     */
    private val fileArg by lazy { arguments?.get("ARG_FILE") as FileViewData }
    private val viewModel: VideoInfoViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setPresenter(viewModel)
        binding.closeButton.setOnClickListener { dismiss() }
        loadFileInfo()
    }

    override fun getBackgroundResId(): Int? = R.drawable.round_dialog_corners_6

    private fun loadFileInfo() = viewModel.loadInfo(fileArg)

    companion object {
        val TAG: String = VideoInfoFragment::class.java.simpleName

        fun newInstance(file: FileViewData) = VideoInfoFragment().apply {
            arguments = bundleOf("ARG_FILE" to file)
        }
    }
}
