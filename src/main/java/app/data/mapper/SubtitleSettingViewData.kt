/*
 * Holds mutable subtitle display settings and translates them into platform values: a styled
 * Typeface, a cast TextTrackStyle built on the system caption settings, and alignment as an index
 * or a text layout alignment.
 */
package app.data.mapper

import android.content.Context
import android.graphics.Typeface
import android.text.Layout
import com.google.android.gms.cast.TextTrackStyle
import com.gallavo.torrentplayer.core.setting.domain.model.SubtitleAlignment

data class SubtitleSettingViewData(
    var textColor: Int,
    var textSize: Int,
    var textFont: Typeface,
    var textStyle: Int,
    var isShadow: Boolean,
    var backgroundColor: Int,
    var alignment: SubtitleAlignment,
    var verticalPosition: Float
) {
    fun getTypeface(): Typeface = Typeface.create(textFont, textStyle)

    /**
     * Copies these settings into a new cast text track style built with the context.
     */
    fun applyTo(context: Context): TextTrackStyle =
        TextTrackStyle.fromSystemSettings(context).apply {
            fontGenericFamily = getFontFamilyIndex(textFont)
            fontStyle = textStyle
            // The scale is relative to a size of 16, so a textSize of 24 gives a font scale of
            // 1.5.
            fontScale = textSize / 16f
            backgroundColor = this@SubtitleSettingViewData.backgroundColor
            // The background color fills both the cue background and the window behind it.
            windowColor = this@SubtitleSettingViewData.backgroundColor
            foregroundColor = textColor
            edgeColor = -0xE5E6E7
            edgeType = if (isShadow) 2 else 0
        }

    /**
     * DEFAULT and SANS_SERIF share index 0, while any other typeface, including null or a custom
     * font, gives -1.
     */
    fun getFontFamilyIndex(typeface: Typeface?): Int =
        when (typeface) {
            Typeface.DEFAULT -> 0
            Typeface.MONOSPACE -> 1
            Typeface.SANS_SERIF -> 0
            Typeface.SERIF -> 2
            else -> -1
        }

    fun getAlignmentIndex(): Int =
        when (alignment) {
            SubtitleAlignment.LEFT -> 2
            SubtitleAlignment.RIGHT -> 0
            else -> 1
        }

    /**
     * Only CENTER centres the text; LEFT, RIGHT and any other value use normal alignment.
     */
    fun getAlignmentLayout(): Layout.Alignment =
        if (alignment == SubtitleAlignment.CENTER) {
            Layout.Alignment.ALIGN_CENTER
        } else {
            Layout.Alignment.ALIGN_NORMAL
        }
}
