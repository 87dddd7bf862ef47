package app.torrent

import com.gallavo.torrentplayer.core.setting.domain.model.SubtitleAlignment

/**
 * The subtitle style: colours, size, font, style, shadow, alignment and vertical position
 * (fraction of the player height).
 */
data class SubtitleSetting(
    val textColor: Int,
    val textSize: Int,
    val textFont: Int,
    val textStyle: Int,
    val isShadow: Boolean,
    val backgroundColor: Int,
    val alignment: SubtitleAlignment,
    val verticalPosition: Float
)
