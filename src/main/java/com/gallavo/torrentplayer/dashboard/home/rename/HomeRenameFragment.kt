/*
 * Shows a rename dialog for a file passed in through the arguments bundle and hands that file to
 * its own view model, which the layout binding drives. On a rename result it closes the dialog and
 * passes both the old file and the returned one to the activity-scoped dashboard view model. On an
 * error event it closes the dialog and shows an error toast.
 */
package com.gallavo.torrentplayer.dashboard.home.rename

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.databinding.RenameDialogBinding
import home.rename.HomeRenameInjector
import app.ui.binding.BaseBindingDialogFragment
import com.gallavo.torrentplayer.core.utils.extensions.showKeyboard
import com.gallavo.torrentplayer.dashboard.R
import dashboard.bindings.observeOtherNonNull
import dashboard.bindings.showToast
import dashboard.items.FileViewData
import com.gallavo.torrentplayer.dashboard.viewmodel.DashboardViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeRenameFragment :
    BaseBindingDialogFragment<RenameDialogBinding>(R.layout.home_rename_fragment) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The factory is only filled in by injection in onAttach, so this lazy delegate must not be
     * read before the fragment is attached.
     */
    private val renameViewModel: HomeRenameViewModel by viewModels { viewModelFactory }
    /**
     * Scoped to the activity, so the dashboard screen sees the replacement after this dialog is
     * gone.
     */
    private val dashboardViewModel: DashboardViewModel by activityViewModels()

    /**
     * Create the fragment through newInstance, because the cast to the non-null type throws when
     * the argument is absent.
     */
    private val fileData: FileViewData by lazy {
        arguments?.get(ARG_VIDEO_FILE) as FileViewData
    }

    override fun onResume() {
        super.onResume()

        viewLifecycleOwner.lifecycleScope.launch {
            // The 20 ms wait runs in the view lifecycle scope, so it is cancelled if the view is
            // destroyed before the keyboard is requested.
            delay(20)
            binding.nameInput.showKeyboard()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.setViewModel(renameViewModel)
        // Tapping the title closes the dialog without renaming.
        binding.titleText.setOnClickListener {
            dismissAllowingStateLoss()
        }

        observeViewModel()
    }

    override fun getBackgroundResId(): Int? =
        R.drawable.round_dialog_corners_6

    override fun onAttach(context: Context) {
        super.onAttach(context)
        HomeRenameInjector.inject(this)
    }

    companion object {
        @JvmField
        val TAG: String = HomeRenameFragment::class.java.simpleName

        private const val ARG_VIDEO_FILE = "ARG_VIDEO_FILE"

        fun newInstance(
            file: FileViewData,
        ) = HomeRenameFragment().apply {
            arguments = bundleOf(ARG_VIDEO_FILE to file)
        }
    }

    private fun observeViewModel() {
        // This must run before any rename click, since onClickRename does nothing while
        // selectedFile is null.
        renameViewModel.selectedFile = fileData

        renameViewModel.renameResult.observe(viewLifecycleOwner) { fileItem ->
            dismissAllowingStateLoss()
            // Sends the original item along with the new one, so the dashboard can find which
            // entry to replace.
            dashboardViewModel.onFileReplaced(fileData, fileItem)
        }
        observeOtherNonNull(renameViewModel.errorEvent) {
            dismissAllowingStateLoss()
            showToast(R.string.error)
        }
    }
}
