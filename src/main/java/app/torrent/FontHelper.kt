/*
 * Turns a stored font index into a Typeface: 1 gives monospace, 2 serif, and anything else (0, -1,
 * 7) the default.
 */
package app.torrent

import android.graphics.Typeface

/**
 * The subtitle fonts by the index stored in the settings (the same indexes
 * SubtitleSettingViewData.getFontFamilyIndex gives back).
 */
object FontHelper {
    fun getTypeface(index: Int): Typeface = when (index) {
        1 -> Typeface.MONOSPACE
        2 -> Typeface.SERIF
        else -> Typeface.DEFAULT
    }
}
