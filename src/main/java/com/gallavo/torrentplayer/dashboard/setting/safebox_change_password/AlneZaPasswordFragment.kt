/*
 * Shows a dialog with two OTP-style inputs and sends both entered values to
 * AlneZaPasswordViewModel.changePassword when titleText is tapped. Completing confirmInput moves
 * focus to passwordInput, and tapping descriptionText dismisses the dialog. The view model's
 * resultLiveData decides the outcome: true shows a success toast and closes the dialog, while
 * false shows an error toast, clears both inputs and refocuses confirmInput. The injection in
 * onAttach must happen before viewModel is first read, because the lazy delegate reads
 * viewModelFactory.
 */
package com.gallavo.torrentplayer.dashboard.setting.safebox_change_password

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ui.binding.BaseBindingDialogFragment
import com.gallavo.torrentplayer.core.utils.extensions.showKeyboard
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.setting.safebox_change_password.viewmodel.AlneZaPasswordViewModel
import app.databinding.AlneZaPasswordBinding
import alneza.di.AlneZaPasswordFragmentHelper
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import dashboard.bindings.observeNonNull
import dashboard.bindings.showToast

class AlneZaPasswordFragment :
    BaseBindingDialogFragment<AlneZaPasswordBinding>
        (
        layoutResId = R.layout.safe_box_change_password_fragment
    ) {
    companion object {
        val TAG: String = AlneZaPasswordFragment::class.java.simpleName
        fun newInstance() = AlneZaPasswordFragment()
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Created lazily on first access, so it relies on viewModelFactory having been injected in
     * onAttach; reading it any earlier throws because the lateinit field is still uninitialized.
     */
    val viewModel by viewModels<AlneZaPasswordViewModel> { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AlneZaPasswordFragmentHelper.inject(this)
    }

    override fun getBackgroundResId(): Int? = R.drawable.round_dialog_corners_6

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(viewModel)
        binding.confirmInput.setOnCompleteListener { value ->
            focusOtpOnComplete(value)
        }
        binding.passwordInput.setOnCompleteListener { value ->
            onOtpComplete(value)
        }

        binding.descriptionText.setOnClickListener {
            onBackClick()
        }

        binding.titleText.setOnClickListener {
            onSubmitClick()
        }
        observeChangeResult()
    }

    override fun onResume() {
        super.onResume()
        viewLifecycleOwner.lifecycleScope.launch {
            // Waits 20 ms before raising the keyboard; it runs in the view lifecycle scope, so it
            // is cancelled if the view is destroyed first.
            delay(20)
            binding.confirmInput.showKeyboard()
        }
    }

    private fun focusOtpOnComplete(s: String) {
        binding.passwordInput.requestFocus()
    }

    private fun onOtpComplete(s: String) {
    }

    private fun onBackClick() {
        dismiss()
    }

    private fun onSubmitClick() {
        val newPasswordValue = binding.passwordInput.otpValue
        val currentPasswordValue = binding.confirmInput.otpValue
        // Each input is checked on its own so that every empty field shows its error at once; the
        // request is sent only when neither otpValue is null.
        if (newPasswordValue == null) {
            binding.passwordInput.showError()
        }
        if (currentPasswordValue == null) {
            binding.confirmInput.showError()
        }
        if (newPasswordValue != null && currentPasswordValue != null) {
            viewModel.changePassword(newPasswordValue, currentPasswordValue)
        }
    }

    fun observeChangeResult() {
        observeNonNull(viewModel.resultLiveData) { result ->
            if (result) {
                showToast(R.string.setting_change_password_success)
                dismiss()
            } else {
                showToast(R.string.setting_change_password_error)
                // On failure both fields are cleared so the user starts again from confirmInput,
                // which gets focus back.
                binding.confirmInput.setText("")
                binding.passwordInput.setText("")
                binding.confirmInput.requestFocus()
            }
        }
    }
}
