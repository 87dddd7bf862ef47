/*
 * Caches the subtitle appearance settings as plain ints, a boolean and a float. The alignment is
 * flattened to its integer type on the way in and rebuilt with SubtitleAlignment.fromType on the
 * way out.
 */
package com.gallavo.torrentplayer.core.setting.data.repository.source.cache.model

import android.graphics.Color
import settings.SettingsDefaults
import app.torrent.SubtitleSetting
import com.gallavo.torrentplayer.core.setting.domain.model.SubtitleAlignment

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
         * The background color and alignment are read from SettingsDefaults each time this runs.
         * The alignment is stored as its type int, like mapped values.
         */
        fun getDefaultSetting(): SubtitleSettingDAOModel = SubtitleSettingDAOModel(
            Color.WHITE,
            16,
            0,
            0,
            true,
            SettingsDefaults.getBannerBackgroundColor(),
            SettingsDefaults.getSubtitleAlignment().type,
            .9f
        )
    }
}

internal fun SubtitleSetting.mapToCached() = SubtitleSettingDAOModel(
    textColor,
    textSize,
    textFont,
    textStyle,
    isShadow,
    backgroundColor,
    alignment.type,
    verticalPosition
)

/**
 * Alignment survives a round trip only when fromType maps each stored type back to the alignment
 * that produced it.
 */
internal fun SubtitleSettingDAOModel.mapToDomain() = SubtitleSetting(
    textColor,
    textSize,
    textFont,
    textStyle,
    isShadow,
    backgroundColor,
    SubtitleAlignment.fromType(alignment),
    verticalPosition
)
