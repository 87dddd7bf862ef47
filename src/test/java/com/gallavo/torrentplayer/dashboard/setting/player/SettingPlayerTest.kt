package com.gallavo.torrentplayer.dashboard.setting.player

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.setting.SettingScreens
import com.gallavo.torrentplayer.dashboard.setting.player.controls.SettingControlsFragment
import com.jaredrummler.materialspinner.MaterialSpinner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Setting tab -> Player: the default quality goes to KEY_PLAYER_SETTING; its Controls screen
 * stores which player controls are shown in KEY_PLAYER_CONTROLS_SETTING on Save.
 */
@RunWith(RobolectricTestRunner::class)
class SettingPlayerTest {

    private fun stored(key: String): String? = RuntimeEnvironment.getApplication()
        .getSharedPreferences("LEE_PLAYER_PREF", Context.MODE_PRIVATE).getString(key, null)

    /** Waits for a write the screens make on the IO dispatcher. */
    private fun awaitStored(key: String, part: String): String? {
        var value: String? = null
        for (i in 0 until 50) {
            value = stored(key)
            if (value?.contains(part) == true) break
            Thread.sleep(20)
        }
        return value
    }

    private fun <T : View> find(v: View, type: Class<T>, text: String? = null): T? = when {
        type.isInstance(v) && (text == null || (v as TextView).text.toString() == text) -> type.cast(v)
        v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it), type, text) }.firstOrNull()
        else -> null
    }

    @Test
    fun defaultQualityAndControlsAreStored() {
        val player = SettingScreens.open(SettingScreens.openSettingTab(), R.string.setting_player)
        val root = player.requireDialog().window!!.decorView
        val quality = find(root, MaterialSpinner::class.java)!!
        assertEquals(listOf(360, 720, 1080), quality.getItems<Int>())
        assertEquals(0, quality.selectedIndex) // default 360
        quality.expand()
        // The open list leaves out the selected 360: its first row is 720.
        quality.listView.performItemClick(null, 0, 0)
        SettingScreens.idle()
        val playerSetting = awaitStored("KEY_PLAYER_SETTING", "\"PLAYER_DEFAULT_QUALITY\":\"720\"")
        assertTrue(playerSetting, playerSetting!!.contains("\"PLAYER_DEFAULT_QUALITY\":\"720\""))

        // The controls row opens the Controls screen.
        val controlsRow = find(root, TextView::class.java, player.getString(R.string.setting_player_controls))!!
        (controlsRow.parent as View).performClick()
        SettingScreens.idle()
        val controls = player.parentFragmentManager.findFragmentByTag(SettingControlsFragment.TAG) as SettingControlsFragment
        val controlsRoot = controls.requireDialog().window!!.decorView
        val seekPosition = find(controlsRoot, CompoundButton::class.java, controls.getString(R.string.setting_player_control_seek_position))!!
        assertTrue(seekPosition.isChecked)
        seekPosition.performClick()
        find(controlsRoot, TextView::class.java, controls.getString(R.string.setting_save))!!.performClick()
        SettingScreens.idle()
        val controlSetting = stored("KEY_PLAYER_CONTROLS_SETTING")
        assertTrue(controlSetting, controlSetting!!.contains("\"isSeekPosition\":false"))
        SettingScreens.waitForDialogs()
        assertFalse("Save closes the controls screen", controls.isAdded)
    }
}
