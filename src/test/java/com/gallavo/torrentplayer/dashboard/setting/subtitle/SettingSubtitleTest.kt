/*
 * Drives the subtitle settings dialog through its real views under Robolectric. It changes the
 * font spinner and the bold switch, saves, then checks both the stored JSON string and a freshly
 * opened dialog. SettingScreens opens the settings tab and the dialog, finds views by class and
 * label text, and flushes the main looper and pending dialogs. Save must be followed by idle and
 * waitForDialogs before isAdded and the preferences show its effect.
 */
package com.gallavo.torrentplayer.dashboard.setting.subtitle

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.setting.SettingScreens
import com.jaredrummler.materialspinner.MaterialSpinner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Setting tab -> Subtitle: the chosen subtitle style is stored in KEY_SUBTITLE_SETTING on Save,
 * and the screen closes; reopened, it shows the stored style.
 */
@RunWith(RobolectricTestRunner::class)
class SettingSubtitleTest {

    @Test
    fun subtitleStyleIsSavedAndShownAgain() {
        val tab = SettingScreens.openSettingTab()
        val subtitle = SettingScreens.open(tab, R.string.setting_subtitle) as SettingSubtitleFragment
        // Views are looked up from the dialog window's decor view, since the screen is shown as a
        // dialog.
        val root = subtitle.requireDialog().window!!.decorView
        val font = root.findViewById<MaterialSpinner>(R.id.spinner_font)!!
        assertEquals(0, font.selectedIndex)
        // expand() must run first so that listView holds the open rows the click below targets.
        font.expand()
        // The open list leaves out the selected "Default": its second row is "Serif".
        font.listView.performItemClick(null, 1, 0)
        val bold = SettingScreens.find(root, CompoundButton::class.java, subtitle.getString(R.string.setting_subtitle_bold))!!
        assertFalse(bold.isChecked)
        bold.performClick()
        SettingScreens.find(root, TextView::class.java, subtitle.getString(R.string.setting_save))!!.performClick()
        SettingScreens.idle()
        SettingScreens.waitForDialogs()
        assertFalse("Save closes the subtitle screen", subtitle.isAdded)

        val stored = RuntimeEnvironment.getApplication().getSharedPreferences("LEE_PLAYER_PREF", Context.MODE_PRIVATE)
            .getString("KEY_SUBTITLE_SETTING", null)
        // Row 1 of a list that skips index 0 gives selectedIndex 2, which must appear as textFont
        // 2, and the checked bold must appear as textStyle 1. The stored string doubles as the
        // failure message.
        assertTrue(stored, stored!!.contains("\"textFont\":2") && stored.contains("\"textStyle\":1"))

        // Opening the dialog a second time reads the stored setting back, so index 2 and a checked
        // bold prove the round trip.
        val again = SettingScreens.open(tab, R.string.setting_subtitle)
        val againRoot = again.requireDialog().window!!.decorView
        assertEquals(2, againRoot.findViewById<MaterialSpinner>(R.id.spinner_font)!!.selectedIndex)
        assertTrue(SettingScreens.find(againRoot, CompoundButton::class.java, again.getString(R.string.setting_subtitle_bold))!!.isChecked)
    }
}
