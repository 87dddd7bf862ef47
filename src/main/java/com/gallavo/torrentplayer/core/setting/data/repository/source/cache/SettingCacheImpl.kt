/*
 * Keeps settings in SharedPreferences. Two integers are stored directly; six groups are stored as
 * JSON strings made by Moshi adapters that are created lazily. Each getter reads its key and
 * returns a default when the key is absent, when parsing throws, or when the adapter yields null.
 * Save methods serialize the value and write it with apply(), which updates memory at once and
 * writes to disk asynchronously.
 */
package com.gallavo.torrentplayer.core.setting.data.repository.source.cache

import android.app.Application
import android.content.SharedPreferences

import androidx.annotation.Keep


import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.gallavo.torrentplayer.core.setting.data.repository.source.cache.model.EqualizerSettingDAOModel
import com.gallavo.torrentplayer.core.setting.data.repository.source.cache.model.PlayerControlSettingDAO
import com.gallavo.torrentplayer.core.setting.data.repository.source.cache.model.SettingDAOModel
import com.gallavo.torrentplayer.core.setting.data.repository.source.cache.model.SubtitleSettingDAOModel

import settings.SettingsDefaults

@Keep
class SettingCacheImpl(
    private val application: Application,
    private val moshi: Moshi,
    private val prefs: SharedPreferences
) : SettingCache {

    /**
     * Defaults to 1 when nothing is saved, and is read from prefs again on every access.
     */
    override val displayViewType: Int
        get() = prefs.getInt(KEY_DISPLAY_VIEW_TYPE, 1)

    override val sortType: Int
        get() = prefs.getInt(KEY_SORT_TYPE, 1)

    /**
     * Created lazily on the first read or save of subtitles, and then reused for both parsing and
     * serializing.
     */
    private val adapter by lazy {
        moshi.adapter(SubtitleSettingDAOModel::class.java)
    }

    override val subtitleSetting: SubtitleSettingDAOModel
        get() {
            // The default is built before the lookup so every failure path below can return it.
            // When no string is stored, parsing is skipped.
            val default = SubtitleSettingDAOModel.getDefaultSetting()
            val string = prefs.getString(KEY_SUBTITLE_SETTING, null) ?: return default
            return try {
                adapter.fromJson(string) ?: default
            } catch (_: Exception) {
                default
            }
        }

    private val settingAdapter: JsonAdapter<SettingDAOModel> by lazy {
        moshi.adapter(SettingDAOModel::class.java)
    }


    override val remoteSetting: SettingDAOModel
        get() {
            val default = SettingDAOModel.getDefaultSetting()
            val string = prefs.getString(KEY_REMOTE_SETTING, null) ?: return default
            return try {
                settingAdapter.fromJson(string) ?: default
            } catch (_: Exception) {
                default
            }
        }

    private val equalizerAdapter: JsonAdapter<EqualizerSettingDAOModel> by lazy {
        moshi.adapter(EqualizerSettingDAOModel::class.java)
    }

    override val equalizerSetting: EqualizerSettingDAOModel
        get() {
            // Unlike the other models, the equalizer default comes from a property rather than a
            // factory call.
            val default = EqualizerSettingDAOModel.defaultSetting
            val string = prefs.getString(KEY_EQUALIZER_SETTING, null) ?: return default
            return try {
                equalizerAdapter.fromJson(string) ?: default
            } catch (_: Exception) {
                default
            }
        }

    private val playerControlsAdapter: JsonAdapter<PlayerControlSettingDAO> by lazy {
        moshi.adapter(PlayerControlSettingDAO::class.java)
    }

    override val playerControlsSetting: PlayerControlSettingDAO
        get() {
            val default = PlayerControlSettingDAO.getDefaultSetting()
            val string = prefs.getString(KEY_PLAYER_CONTROLS_SETTING, null) ?: return default
            return try {
                playerControlsAdapter.fromJson(string) ?: default
            } catch (_: Exception) {
                default
            }
        }

    /**
     * A single parameterized Map<String, String> adapter serves both map groups, since Moshi needs
     * the full generic type to decode a map.
     */
    private val mapAdapter: JsonAdapter<Map<String, String>> by lazy {
        moshi.adapter<Map<String, String>>(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
        )
    }

    override val generalSetting: Map<String, String>
        get() {
            // The general default needs the Application, while the player default does not. Both
            // defaults are computed on every read, even when a stored map exists.
            val default = SettingsDefaults.buildPreferences(application)
            val string = prefs.getString(KEY_GENERAL_SETTING, null) ?: return default
            return try {
                // A stored map replaces the default whole, so keys missing from the saved JSON are
                // not filled in from the defaults.
                mapAdapter.fromJson(string) ?: default
            } catch (_: Exception) {
                default
            }
        }

    override val playerSetting: Map<String, String>
        get() {
            val default = SettingsDefaults.getDefaults()
            val string = prefs.getString(KEY_PLAYER_SETTING, null) ?: return default
            return try {
                mapAdapter.fromJson(string) ?: default
            } catch (_: Exception) {
                default
            }
        }

    override fun saveDisplayViewType(viewType: Int) {
        // Inside this scope function the receiver is the Editor, so the inner apply() is the
        // Editor's asynchronous write.
        prefs.edit().apply {
            putInt(KEY_DISPLAY_VIEW_TYPE, viewType)
            apply()
        }
    }

    override fun saveSortType(sortType: Int) {
        prefs.edit().apply {
            putInt(KEY_SORT_TYPE, sortType)
            apply()
        }
    }

    override fun saveSubtitleSetting(setting: SubtitleSettingDAOModel) {
        prefs.edit().apply {
            putString(KEY_SUBTITLE_SETTING, adapter.toJson(setting))
            apply()
        }
    }

    override fun saveRemoteSetting(setting: SettingDAOModel) {
        prefs.edit().apply {
            putString(KEY_REMOTE_SETTING, settingAdapter.toJson(setting))
            apply()
        }
    }

    override fun saveEqualizerSetting(setting: EqualizerSettingDAOModel) {
        prefs.edit().apply {
            putString(KEY_EQUALIZER_SETTING, equalizerAdapter.toJson(setting))
            apply()
        }
    }

    override fun savePlayerControlsSetting(setting: PlayerControlSettingDAO) {
        prefs.edit().apply {
            putString(KEY_PLAYER_CONTROLS_SETTING, playerControlsAdapter.toJson(setting))
            apply()
        }
    }

    override fun saveGeneralSetting(map: Map<String, String>) {
        prefs.edit().apply {
            // An empty map is stored as an empty JSON object. It is read back as an empty map, not
            // as the defaults.
            putString(KEY_GENERAL_SETTING, mapAdapter.toJson(map))
            apply()
        }
    }

    override fun savePlayerSetting(map: Map<String, String>) {
        prefs.edit().apply {
            putString(KEY_PLAYER_SETTING, mapAdapter.toJson(map))
            apply()
        }
    }

    companion object {
        /**
         * These names identify the persisted values. Renaming one leaves the old data unreachable,
         * and the getter falls back to its default.
         */
        private const val KEY_DISPLAY_VIEW_TYPE = "KEY_DISPLAY_VIEW_TYPE"
        private const val KEY_SORT_TYPE = "KEY_SORT_TYPE"
        private const val KEY_SUBTITLE_SETTING = "KEY_SUBTITLE_SETTING"
        private const val KEY_REMOTE_SETTING = "KEY_REMOTE_SETTING"
        private const val KEY_EQUALIZER_SETTING = "KEY_EQUALIZER_SETTING"
        private const val KEY_PLAYER_CONTROLS_SETTING = "KEY_PLAYER_CONTROLS_SETTING"
        private const val KEY_GENERAL_SETTING = "KEY_GENERAL_SETTING"
        private const val KEY_PLAYER_SETTING = "KEY_PLAYER_SETTING"
    }
}
