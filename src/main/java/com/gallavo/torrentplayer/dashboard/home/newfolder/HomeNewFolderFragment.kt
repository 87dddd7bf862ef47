/*
 * Shows an input dialog that works against the directory passed in its arguments. The layout binds
 * to a fragment-scoped TextEditorViewModel, which receives that directory as its filePath. When
 * the view model reports a successful save, the dialog closes and the activity-scoped
 * DashboardViewModel is marked as refreshed.
 */
package com.gallavo.torrentplayer.dashboard.home.newfolder

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.databinding.SearchInputBinding
import app.editor.TextEditorViewModel
import app.ui.binding.BaseBindingDialogFragment
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.viewmodel.DashboardViewModel
import dashboard.bindings.observeOtherNonNull

class HomeNewFolderFragment : BaseBindingDialogFragment<SearchInputBinding>(R.layout.home_new_folder_fragment) {

      override fun getBackgroundResId(): Int? =
            R.drawable.shared_bg_dialog

      /**
       * The directory is read lazily, so it is read only when the view model is set up. A missing
       * argument makes the null cast throw.
       */
      private val currentDirLazy = lazy { arguments?.get(ARG_CURRENT_DIR) as String }
      private val viewModelLazy = viewModels<TextEditorViewModel>()
      /**
       * Scoped to the activity, so this instance is shared with the activity's other fragments and
       * outlives this dialog.
       */
      private val dashboardViewModelLazy = activityViewModels<DashboardViewModel>()

      private val currentDir: String
            get() = currentDirLazy.value

      private val viewModel: TextEditorViewModel
            get() = viewModelLazy.value

      private val dashboardViewModel: DashboardViewModel
            get() = dashboardViewModelLazy.value

      override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            binding.setModel(viewModel)

            binding.titleView.setOnClickListener { dismiss() }

            setupViewModel()
      }

      private fun setupViewModel() {
            viewModel.filePath = currentDir
            // A false result leaves the dialog open. Only true dismisses it and notifies the
            // dashboard.
            observeOtherNonNull(viewModel.saveSuccess) {
                  if (it) {
                        dismiss()
                        // The call still works after dismiss, because the activity-scoped view
                        // model outlives this fragment.
                        dashboardViewModel.markAsRefreshed()
                  }
            }
      }

      companion object {
            val TAG: String = HomeNewFolderFragment::class.java.simpleName
            private const val ARG_CURRENT_DIR = "ARG_CURRENT_DIR"

            fun newInstance(currentDir: String): HomeNewFolderFragment = HomeNewFolderFragment()
                  .apply { arguments = bundleOf(ARG_CURRENT_DIR to currentDir) }
      }
}
