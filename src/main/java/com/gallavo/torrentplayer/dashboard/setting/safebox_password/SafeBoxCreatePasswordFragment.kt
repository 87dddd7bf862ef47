/*
 * Shows a dialog that asks for a new safe-box password and saves it only if it has at least four
 * characters. Clicking the title saves the password through this dialog's own view model and calls
 * triggerAds on the view model it shares with the parent fragment. Clicking the image closes the
 * dialog without saving. The keyboard is hidden when the dialog is ready and on dismiss, and is
 * raised on the password input each time the dialog resumes.
 */
package com.gallavo.torrentplayer.dashboard.setting.safebox_password

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.databinding.SafeBoxCreatePasswordBinding
import app.safebox.inject
import app.ui.binding.BaseBindingDialogFragment
import com.gallavo.torrentplayer.core.utils.extensions.showKeyboard
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.mybox.safebox.viewmodel.SafeBoxViewModel
import com.gallavo.torrentplayer.dashboard.setting.safebox_password.viewmodel.SafeBoxCreatePasswordViewModel
import dashboard.bindings.hideKeyboard
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SafeBoxCreatePasswordFragment :
    BaseBindingDialogFragment<SafeBoxCreatePasswordBinding>(R.layout.safe_box_create_password_fragment) {

    companion object {
        val TAG: String = SafeBoxCreatePasswordFragment::class.java.simpleName

        fun create(): SafeBoxCreatePasswordFragment {
            return SafeBoxCreatePasswordFragment()
        }
    }

    /**
     * The viewModels lazy reads this the first time viewModel is used, so it must be assigned by
     * then; reading it before assignment throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val viewModel: SafeBoxCreatePasswordViewModel by viewModels { viewModelFactory }

    // Shared with the parent fragment
    val safeBoxViewModel: SafeBoxViewModel by createViewModelLazy(
        SafeBoxViewModel::class,
        storeProducer = { requireParentFragment().viewModelStore },
        factoryProducer = { requireParentFragment().defaultViewModelProviderFactory }
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onViewCreated, where the binding first reads viewModel and so the factory.
        inject()
    }

    override fun getBackgroundResId() = R.drawable.round_dialog_corners_6

    override fun onDialogReady() {
        hideKeyboard()
        super.onDialogReady()
    }

    override fun onResume() {
        super.onResume()
        // Focus the password input shortly after the view is shown
        viewLifecycleOwner.lifecycleScope.launch {
            // This runs in the view lifecycle scope, so the keyboard call is cancelled if the view
            // is destroyed during the 20 ms wait.
            delay(20)
            binding.mPasswordInput.showKeyboard()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding

        binding.apply {
            // Gives the layout's data binding this dialog's view model; inside apply, plain
            // viewModel means the binding's property, hence the qualified this.
            viewModel = this@SafeBoxCreatePasswordFragment.viewModel

            mPasswordInput.setOnCompleteListener { }

            mTitleView.setOnClickListener {
                val password = binding.mPasswordInput.otpValue
                // A null input or one of three characters shows the error and keeps the dialog
                // open; four or more save, trigger ads and close.
                if (password != null && password.length >= 4) {
                    this@SafeBoxCreatePasswordFragment.viewModel.createPassword(password)
                    this@SafeBoxCreatePasswordFragment.safeBoxViewModel.triggerAds()
                    this@SafeBoxCreatePasswordFragment.dismiss()
                } else {
                    binding.mPasswordInput.showError()
                }
            }

            mImageView.setOnClickListener {
                this@SafeBoxCreatePasswordFragment.dismiss()
            }
        }

        initListeners()
    }

    /**
     * Both click handlers close the dialog here, so the keyboard is hidden on every close path.
     */
    override fun dismiss() {
        hideKeyboard()
        super.dismiss()
    }

    private fun initListeners() {

    }
}
