/*
 * Shows a dialog with the details of one FileViewData taken from the fragment arguments.
 * newInstance stores the file under ARG_FILE. onViewCreated binds the layout to a fragment-scoped
 * StateViewModel, closes the dialog on a title tap, and then puts the file into the view model's
 * state so that the bound layout can display it.
 */
package com.gallavo.torrentplayer.dashboard.home.info

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.databinding.DetailInfoBinding
import app.ui.binding.BaseBindingDialogFragment
import com.gallavo.torrentplayer.dashboard.R
import dashboard.items.FileViewData
import viewstate.StateViewModel

class HomeInfoFragment : BaseBindingDialogFragment<DetailInfoBinding>(R.layout.home_info_fragment) {

      override fun getBackgroundResId(): Int? =
            R.drawable.round_dialog_corners_6

      /**
       * The file is read only on first access. If the arguments or the entry are missing, casting
       * null to the non-null type throws, so instances must be built with newInstance.
       */
      private val fileLazy = lazy { arguments?.get(ARG_FILE) as FileViewData }
      private val viewModelLazy = viewModels<StateViewModel>()

      private val file: FileViewData
            get() = fileLazy.value

      private val viewModel: StateViewModel
            get() = viewModelLazy.value

      override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            binding.setViewModel(viewModel)

            binding.titleView.setOnClickListener { dismiss() }

            loadFileInfo()
      }

      private fun loadFileInfo() {
            viewModel.state = file
      }

      companion object {
            val TAG: String = HomeInfoFragment::class.java.simpleName
            private const val ARG_FILE = "ARG_FILE"

            fun newInstance(file: FileViewData): HomeInfoFragment = HomeInfoFragment()
                  .apply { arguments = bundleOf(ARG_FILE to file) }
      }
}
