/*
 * Declares a settings store in which each group of settings has a read property and a matching
 * save function. Callers read current values and write replacements through this one contract. A
 * read takes no argument, and a save takes the whole value for its group.
 */
package com.gallavo.torrentplayer.core.setting.data.repository.source.cache

import com.gallavo.torrentplayer.core.setting.data.repository.source.cache.model.EqualizerSettingDAOModel
import com.gallavo.torrentplayer.core.setting.data.repository.source.cache.model.PlayerControlSettingDAO
import com.gallavo.torrentplayer.core.setting.data.repository.source.cache.model.SettingDAOModel
import com.gallavo.torrentplayer.core.setting.data.repository.source.cache.model.SubtitleSettingDAOModel

interface SettingCache {

    val displayViewType: Int
    val sortType: Int
    val subtitleSetting: SubtitleSettingDAOModel
    val remoteSetting: SettingDAOModel
    val equalizerSetting: EqualizerSettingDAOModel
    val playerControlsSetting: PlayerControlSettingDAO
    /**
     * These two groups are plain string-to-string maps rather than typed models. The
     * implementation below replaces the stored map as a whole on each save.
     */
    val generalSetting: Map<String, String>
    val playerSetting: Map<String, String>

    fun saveDisplayViewType(viewType: Int)
    fun saveSortType(sortType: Int)
    fun saveSubtitleSetting(setting: SubtitleSettingDAOModel)
    fun saveRemoteSetting(setting: SettingDAOModel)
    fun saveEqualizerSetting(setting: EqualizerSettingDAOModel)
    fun savePlayerControlsSetting(setting: PlayerControlSettingDAO)
    fun saveGeneralSetting(map: Map<String, String>)
    fun savePlayerSetting(map: Map<String, String>)

    companion object {
        const val SETTING_PREF = "SETTING_PREF"
    }
}
