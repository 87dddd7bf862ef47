/*
 * Bottom sheet of actions for one video file. VideoOptionViewModel reports each action as a
 * ViewState, and handleViewEvent turns it into a dismiss, a share, a delete confirmation or a call
 * on the activity-scoped DashboardViewModel. onAttach runs injection before the view model
 * delegate needs its factory. onViewCreated then subscribes to the actions, binds the view model
 * and passes it the file stored by newInstance.
 */
package com.gallavo.torrentplayer.dashboard.video.option

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.databinding.VideoOptionBinding
import app.ui.binding.BaseBindingBottomSheetFragment
import app.ui.state.ViewState
import app.utils.BooleanCallback
import app.utils.DialogHelper
import app.utils.FileShareHelper
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.video.option.viewmodel.VideoOptionViewModel
import com.gallavo.torrentplayer.dashboard.viewmodel.DashboardViewModel
import dashboard.bindings.logError
import dashboard.bindings.observeNonNull
import dashboard.items.FileViewData
import java.io.File
import injection.FragmentInjector

class VideoOptionFragment :
    BaseBindingBottomSheetFragment<VideoOptionBinding>(R.layout.video_option_fragment) {

    /**
     * This is read lazily, so it must be created through newInstance with the same key; otherwise
     * the non-null cast throws on first use.
     */
    private val fileArg by lazy { arguments?.get("ARG_VIDEO_FILE") as FileViewData }

    override fun isWideScreen(): Boolean = true

    override fun onViewCreatedHook() {
        binding.setViewModel(viewModel)
    }

    override fun onBindingReady() {
        viewModel.setSelectedItem(fileArg)
    }

    /**
     * The first matching state type decides the reaction, and a null state matches no branch and
     * does nothing.
     */
    private fun handleViewEvent(viewState: ViewState?) {
        if (viewState is ViewState.Idle) {
            dashboardViewModel.markAsRefreshed()
            dismiss()
        } else if (viewState is ViewState.Success) {
            // If the fragment is detached and context is null, the share is skipped without
            // notice.
            context?.let { FileShareHelper.shareFile(it, File(fileArg.path)) }
        } else if (viewState is ViewState.Error) {
            context?.let {
                // The file is removed only from the dialog's onConfirm callback, so nothing is
                // deleted when the sheet first receives Error.
                DialogHelper.showConfirmDialog(
                    it,
                    R.string.confirm_delete,
                    R.string.delete,
                    onConfirm = object : BooleanCallback {
                        override fun onResult(value: Boolean) {
                            // If removeFiles throws, dismiss is never reached, so the sheet stays
                            // open and the exception is only logged.
                            try {
                                dashboardViewModel.removeFiles(listOf(fileArg))
                                dismiss()
                            } catch (e: Exception) {
                                e.logError()
                            }
                        }
                    })
            }
        } else if (viewState is ViewState.Offline) {
            // The Offline and Retry branches hand the file to the dashboard as an open or a select
            // event, and neither branch closes the sheet.
            dashboardViewModel.onFileOpened(fileArg)
        } else if (viewState is ViewState.Retry) {
            dashboardViewModel.onFileSelected(fileArg)
        } else if (viewState is ViewState.Content) {
            dismiss()
        } else if (viewState is ViewState.Loading) {
            dashboardViewModel.onFavouritesChanged(listOf(fileArg))
        } else if (viewState is ViewState.Empty) {
            // The second argument distinguishes Empty (favourite removed) from Loading (added).
            dashboardViewModel.onFavouritesChanged(listOf(fileArg), true)
        }
    }

    /**
     * The delegate reads viewModelFactory when viewModel is first accessed, which happens in the
     * view hooks after onAttach has run the injector.
     */
    private val viewModel: VideoOptionViewModel by viewModels { viewModelFactory }
    /**
     * Shared with the activity, so removals, refreshes and open or info events reach the
     * dashboard after this sheet is dismissed.
     */
    private val dashboardViewModel: DashboardViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The base class has already run both hooks; running them again once subscribed is
        // harmless, since setSelectedItem emits no action.
        observeNonNull(viewModel.getActions(), ::handleViewEvent)
        onViewCreatedHook()
        onBindingReady()
    }

    override fun onAttach(context: Context) {
        // Injection must finish here, before the view is created, because every path that touches
        // viewModel depends on the injected factory.
        super.onAttach(context)
        // Component Injection
        FragmentInjector.inject(this)
    }

    companion object {
        val TAG: String = VideoOptionFragment::class.java.simpleName

        /**
         * The bundle key must match the one read by fileArg.
         */
        fun newInstance(file: FileViewData) = VideoOptionFragment().apply {
            arguments = bundleOf("ARG_VIDEO_FILE" to file)
        }
    }
}
