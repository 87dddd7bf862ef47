/*
 * Loads the subtitle setting from the repository once. It exposes isShadow and a flag for
 * textStyle equal to 1 as editable LiveData, and two other fields as read-only ints. The UI writes
 * edits into the LiveData, and saveSettings copies them back before storing.
 */
package app.settings.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.subtitle.SubtitleSettingViewData
import app.subtitle.toSubtitleSetting
import app.subtitle.toViewData

import kotlinx.coroutines.CoroutineDispatcher

import app.torrent.usecase.SettingsRepository

class SettingsViewModel(
    private val repository: SettingsRepository,
    dispatcher: CoroutineDispatcher
) : ViewModel() {

    var settings: SubtitleSettingViewData = repository.getSubtitleSetting().toViewData()
        get() = field

    val settingsLiveData = MutableLiveData<SubtitleSettingViewData>(settings)
    val adsEnabledLiveData = MutableLiveData<Boolean>(settings.isShadow)

    val flagLiveData = MutableLiveData<Boolean>(settings.textStyle == 1)

    val adIntervalValue: Int
        get() = settings.backgroundColor

    val nativeAdCount: Int
        get() = settings.textColor

    val eventLiveData = MutableLiveData<Unit>()

    fun reloadSettings() {
        // Resets to defaults in memory only; nothing is stored until saveSettings runs.
        settings = SubtitleSettingViewData.createDefault()
        settingsLiveData.postValue(settings)
        adsEnabledLiveData.postValue(settings.isShadow)
        flagLiveData.postValue(settings.textStyle == 1)
    }

    fun saveSettings() {
        // A null value is saved as false, and a true flag stores textStyle 1, otherwise 0.
        settings.isShadow = adsEnabledLiveData.value ?: false
        settings.textStyle = if (flagLiveData.value == true) 1 else 0
        repository.setSubtitleSetting(
            settings.toSubtitleSetting()
        )
        // Notifies observers that the save has finished.
        eventLiveData.postValue(Unit)
    }
}
