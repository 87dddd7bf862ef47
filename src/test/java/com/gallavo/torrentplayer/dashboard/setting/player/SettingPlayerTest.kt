/*
 * Opens the Player dialog from the Setting tab, picks a default quality from its spinner, and then
 * opens the Controls dialog from the row in the same window. Quality is written in the background
 * and polled; the controls JSON is read right after Save, once the looper has run. Save then
 * closes the Controls dialog after the dialog delay.
 */
package com.gallavo.torrentplayer.dashboard.setting.player

import android.view.View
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

/**
 * Setting tab -> Player: the default quality goes to KEY_PLAYER_SETTING; its Controls screen
 * stores which player controls are shown in KEY_PLAYER_CONTROLS_SETTING on Save.
 */
@RunWith(RobolectricTestRunner::class)
class SettingPlayerTest {

    @Test
    fun defaultQualityAndControlsAreStored() {
        val player = SettingScreens.open(SettingScreens.openSettingTab(), R.string.setting_player)
        val root = player.requireDialog().window!!.decorView
        val quality = SettingScreens.find(root, MaterialSpinner::class.java)!!
        assertEquals(listOf(360, 720, 1080), quality.getItems<Int>())
        // Index 0 of 360, 720 and 1080 is 360.
        assertEquals(0, quality.selectedIndex) // default 360
        quality.expand()
        // The open list leaves out the selected 360: its first row is 720.
        quality.listView.performItemClick(null, 0, 0)
        SettingScreens.idle()
        // The quality is stored as a quoted string in JSON and written off the main thread, so it
        // is polled for.
        val playerSetting = SettingScreens.awaitStored("KEY_PLAYER_SETTING", "\"PLAYER_DEFAULT_QUALITY\":\"720\"")
        assertTrue(playerSetting, playerSetting!!.contains("\"PLAYER_DEFAULT_QUALITY\":\"720\""))

        // The controls row opens the Controls screen.
        val controlsRow = SettingScreens.find(root, TextView::class.java, player.getString(R.string.setting_player_controls))!!
        (controlsRow.parent as View).performClick()
        SettingScreens.idle()
        // Found through its tag in the same fragment manager as the Player dialog.
        val controls = player.parentFragmentManager.findFragmentByTag(SettingControlsFragment.TAG) as SettingControlsFragment
        val controlsRoot = controls.requireDialog().window!!.decorView
        val seekPosition = SettingScreens.find(controlsRoot, CompoundButton::class.java, controls.getString(R.string.setting_player_control_seek_position))!!
        // Seek position starts checked, so one click turns it off.
        assertTrue(seekPosition.isChecked)
        seekPosition.performClick()
        val save = SettingScreens.find(controlsRoot, TextView::class.java, controls.getString(R.string.setting_save))!!
        // A height of zero would mean Save was laid out with no space under the list.
        assertTrue("Save has room below the list", save.height > 0)
        save.performClick()
        SettingScreens.idle()
        // No polling here; the value is expected to be stored once the looper has been idled after
        // the click.
        val controlSetting = SettingScreens.stored("KEY_PLAYER_CONTROLS_SETTING")
        assertTrue(controlSetting, controlSetting!!.contains("\"isSeekPosition\":false"))
        SettingScreens.waitForDialogs()
        assertFalse("Save closes the controls screen", controls.isAdded)
    }
}
