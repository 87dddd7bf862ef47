/*
 * Passes a new safe-box password to the use case's check inside viewModelScope, so the call is
 * cancelled if the view model is cleared before it finishes.
 */
package com.gallavo.torrentplayer.dashboard.setting.safebox_password.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import domain.usecase.PathCheckUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class SafeBoxCreatePasswordViewModel(  private val repository: PathCheckUseCase,
                                       dispatcher: CoroutineDispatcher
) : ViewModel() {

    fun createPassword(password: String) {
        viewModelScope.launch {
            repository.check(password)
        }
    }
}
