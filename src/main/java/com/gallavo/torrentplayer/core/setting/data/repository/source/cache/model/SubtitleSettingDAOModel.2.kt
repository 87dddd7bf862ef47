package com.gallavo.torrentplayer.core.setting.data.repository.source.cache.model

import app.torrent.SubtitleSetting
import com.gallavo.torrentplayer.core.setting.domain.model.SubtitleAlignment

/**
 * Arguments are positional, so this order must match the SubtitleSettingDAOModel constructor;
 * alignment is stored as its type value.
 */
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
 * Reverses mapToCached, rebuilding the alignment from its stored type via
 * SubtitleAlignment.fromType.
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
