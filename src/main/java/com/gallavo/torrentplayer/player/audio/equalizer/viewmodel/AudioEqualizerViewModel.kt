package com.gallavo.torrentplayer.player.audio.equalizer.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.torrent.EqualizerSetting
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import audio.PlaybackFlags
import app.torrent.usecase.SettingsRepository

class AudioEqualizerViewModel(
    private val repository: SettingsRepository,
    application: Application,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Builds the setting from the current PlaybackFlags values at call time, so whatever the flags
     * hold when this is called is what gets stored.
     */
    fun saveEqualizerSetting() {
        viewModelScope.launch {
            // The repository write runs on the injected dispatcher rather than on the main thread
            // that launches it. It is called as the dialog closes, which clears this view model
            // and its scope, so the write must not be cancelled.
            withContext(dispatcher + NonCancellable) {
                repository.setEqualizerSetting(
                    EqualizerSetting(
                        PlaybackFlags.enabled,
                        PlaybackFlags.preset,
                        PlaybackFlags.bass,
                        PlaybackFlags.virtualizer,
                        PlaybackFlags.gain
                    )
                )
            }
        }
    }

}
