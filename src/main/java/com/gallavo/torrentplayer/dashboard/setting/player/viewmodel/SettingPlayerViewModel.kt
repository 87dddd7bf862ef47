/*
 * Holds the default playback quality for the settings screen. The value is read once from
 * PlayerSettingsManager when the view model is built and written back on the given dispatcher.
 */
package com.gallavo.torrentplayer.dashboard.setting.player.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.torrent.usecase.PlayerSettingsManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingPlayerViewModel(private val qualityStore: PlayerSettingsManager, private val dispatcher: CoroutineDispatcher) : ViewModel() {

    val quality = MutableLiveData<Int>(qualityStore.getDefaultQuality())

    fun saveDefaultQuality(quality: Int) {
        // The write runs in viewModelScope, so it is cancelled if the view model is cleared first,
        // and it does not update quality.
        viewModelScope.launch {
            withContext(dispatcher) {
                qualityStore.setDefaultQuality(quality)
            }
        }
    }
}
