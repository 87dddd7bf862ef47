/*
 * Mutable holder for the subtitle appearance options that the mapper copies to and from
 * SubtitleSetting.
 */
package app.subtitle

import android.graphics.Color
import com.gallavo.torrentplayer.core.setting.domain.model.SubtitleAlignment
import settings.SettingsDefaults

/**
 * The fields are vars, so an instance can be changed in place. toSubtitleSetting copies the
 * current values into a new SubtitleSetting.
 */
data class SubtitleSettingViewData(
    var textColor: Int,
    var textSize: Int,
    var textFont: Int,
    var textStyle: Int,
    var isShadow: Boolean,
    var backgroundColor: Int,
    var alignment: SubtitleAlignment,
    var verticalPosition: Float
) {
    companion object {
        /**
         * The background colour and alignment are read from SettingsDefaults on each call, while
         * the other defaults are fixed literals.
         */
        fun createDefault(): SubtitleSettingViewData {
            return SubtitleSettingViewData(
                Color.WHITE,
                16,
                0,
                0,
                true,
                SettingsDefaults.getBannerBackgroundColor(),
                SettingsDefaults.getSubtitleAlignment(),
                0.9f
            )
        }
    }
}
