/*
 * Runs the password check in viewModelScope and publishes its Boolean outcome through
 * resultLiveData, which the dialog fragment observes.
 */
package com.gallavo.torrentplayer.dashboard.setting.safebox_change_password.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import domain.usecase.PathCheckUseCase

class AlneZaPasswordViewModel(
    private val repository: PathCheckUseCase,
    ioDispatcher: CoroutineDispatcher,
) : ViewModel() {
    val resultLiveData = MutableLiveData<Boolean>()

    fun changePassword(newPass: String, oldPass: String) {
        viewModelScope.launch {
            val isSame = repository.check(newPass, oldPass)
            // Assigned through value, so this relies on the coroutine resuming on the main thread,
            // which is the viewModelScope default.
            resultLiveData.value = isSame
        }
    }
}
