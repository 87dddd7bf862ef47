package com.gallavo.torrentplayer.core.setting.data.repository.source.cache.model

import android.graphics.Color
import settings.SettingsDefaults

/**
 * Cached subtitle style; textStyle and isShadow are var, so the other fields change only by
 * copying.
 */
data class SubtitleSettingDAOModel(
    val textColor: Int,
    val textSize: Int,
    val textFont: Int,
    var textStyle: Int,
    var isShadow: Boolean,
    val backgroundColor: Int,
    val alignment: Int,
    val verticalPosition: Float
) {
    companion object {
        /**
         * Starts as white 16-size text with a shadow, placed at a vertical position of 0.9.
         */
        fun getDefaultSetting(): SubtitleSettingDAOModel = SubtitleSettingDAOModel(
            Color.WHITE,
            16,
            0,
            0,
            true,
            SettingsDefaults.bannerBackgroundColor,
            SettingsDefaults.subtitleAlignment.type,
            .9f
        )
    }
}
