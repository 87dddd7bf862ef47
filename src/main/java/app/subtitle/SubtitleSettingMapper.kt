/*
 * Converts between SubtitleSettingViewData and SubtitleSetting by passing the same eight fields
 * positionally. Both constructors must therefore keep the same parameter order.
 */
package app.subtitle

import app.torrent.SubtitleSetting

fun SubtitleSettingViewData.toSubtitleSetting(): SubtitleSetting {
    return SubtitleSetting(
        this.textColor,
        this.textSize,
        this.textFont,
        this.textStyle,
        this.isShadow,
        this.backgroundColor,
        this.alignment,
        this.verticalPosition
    )
}

fun SubtitleSetting.toViewData(): SubtitleSettingViewData {
    return SubtitleSettingViewData(
        this.textColor,
        this.textSize,
        this.textFont,
        this.textStyle,
        this.isShadow,
        this.backgroundColor,
        this.alignment,
        this.verticalPosition
    )
}
