/*
 * Reads and writes app settings. General settings are copied once from the repository into
 * generalSettings; getters read that copy with defaults, and each setter changes it and then saves
 * the whole map back. Display view type, equalizer, subtitle, remote settings and the black-list
 * check pass straight through to the repository.
 */
package app.torrent.usecase

import app.torrent.AdSettingsRepository
import app.torrent.EqualizerSetting
import app.torrent.SettingKeys
import app.torrent.SubtitleSetting
import logging.Logger
import java.util.HashMap

class SettingsRepository(
    private val repository: TorrentRepository
) {
    private val generalSettings: HashMap<String, String> = HashMap(repository.getGeneralSetting())
    suspend fun loadAppSettings() = repository.fetchRemoteSetting()

    fun getDisplayViewType()= repository.getDisplayViewType()

    fun getDocumentTreeUri() = generalSettings["GENERAL_DOCUMENT_TREE_URI"]

    /**
     * A missing or non-integer value gives 5.
     */
    fun getDownloadConcurrentLimit() =  generalSettings["GENERAL_DOWNLOAD_CONCURRENT_LIMIT_KEY"]?.toIntOrNull() ?: 5

    /**
     * The key must be present; a null value makes the cast throw.
     */
    fun getDownloadLocation() : String = generalSettings["GENERAL_DOWNLOAD_LOCATION_KEY"] as String

    fun getEqualizerSetting() = repository.getEqualizerSetting()

    fun getAppSettings(): AdSettingsRepository {
        Logger.debug("setting ${repository.getRemoteSetting()}")
        return  repository.getRemoteSetting()
    }

    /**
     * Reads the repository's map on each call rather than the cached copy. An absent key reads as
     * "1", giving 1, and a non-integer value throws NumberFormatException.
     */
    fun getIntSetting(settingId:Int) : Int {
        val key = SettingKeys.keyOf(settingId)
        val value = repository.getGeneralSetting()[key] ?: "1"
        return value.toInt()
    }

    fun getSubtitleSetting() = repository.getSubtitleSetting()

    suspend fun checkUpdate() = repository.isInBlackList()

    /**
     * Only "true" in any case gives true; an absent key also gives true, and any other text such
     * as "yes" gives false.
     */
    fun shouldShowBatteryOptimizeAgain() = generalSettings["GENERAL_DOWNLOAD_IS_SHOW_BATTERY_OPTIMIZE_AGAIN"]?.toBoolean() ?: true

    fun shouldShowTorrentGuideAgain() = generalSettings["GENERAL_STREAM_IS_SHOW_TORRENT_GUIDE_AGAIN"]?.toBoolean() ?: true

    /**
     * Updates the user's display view type preference.
     */
    fun setDisplayViewType(viewType: Int) = repository.saveDisplayViewType(viewType)

    fun setDownloadConcurrentLimit(limit: Int) {
        generalSettings["GENERAL_DOWNLOAD_CONCURRENT_LIMIT_KEY"] = limit.toString()
        saveGeneralSettings()
    }

    fun setDownloadLocation(location : String) {
        generalSettings["GENERAL_DOWNLOAD_LOCATION_KEY"] = location
        saveGeneralSettings()
    }

    fun setEqualizerSetting(setting: EqualizerSetting) = repository.saveEqualizerSetting(setting)

    fun saveGeneralSettings() {
        repository.saveGeneralSetting(generalSettings)
    }

    fun disableBatteryOptimizeAgain() {
        generalSettings["GENERAL_DOWNLOAD_IS_SHOW_BATTERY_OPTIMIZE_AGAIN"] = "false"
        saveGeneralSettings()
    }

    fun setTorrentGuideAgain(again: Boolean) {
        generalSettings["GENERAL_STREAM_IS_SHOW_TORRENT_GUIDE_AGAIN"] = again.toString()
        saveGeneralSettings()
    }

    /**
     * Overwrites the key in the cached copy, then saves the whole map.
     */
    fun setIntSetting(settingId:Int,value:Int) {
        val key = SettingKeys.keyOf(settingId)
        generalSettings[key] = value.toString()
        saveGeneralSettings()
    }

    fun setSubtitleSetting(setting:SubtitleSetting) = repository.saveSubtitleSetting(setting)
}
