/*
 * Turns a stored SubtitleSetting into SubtitleSettingViewData, copying each field and replacing
 * the font value with the Typeface that FontHelper returns for it.
 */
package app.data.mapper

import app.torrent.FontHelper
import app.torrent.SubtitleSetting

object SubtitleSettingMapper {
    fun SubtitleSetting.toSubtitleSettingViewData(): SubtitleSettingViewData {
        return SubtitleSettingViewData(
                textColor = textColor,
                textSize = textSize,
                textFont = FontHelper.getTypeface(textFont),
                textStyle = textStyle,
                isShadow = isShadow,
                backgroundColor = backgroundColor,
                alignment = alignment,
                verticalPosition = verticalPosition
        )
    }
}
