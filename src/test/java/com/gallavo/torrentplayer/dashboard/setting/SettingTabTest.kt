/*
 * Walks the Setting tab's rows through the launcher-to-dashboard path and checks which dialog
 * fragment each row opens. Each dialog is dismissed and the looper is run past the dialog delay
 * before the next row is clicked, so open() always picks up the newest dialog. Whether the cast
 * row is shown depends only on a safe-box password being stored before the tab is built.
 */
package com.gallavo.torrentplayer.dashboard.setting

import android.content.Context
import android.view.View
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.setting.SettingScreens.open
import com.gallavo.torrentplayer.dashboard.setting.SettingScreens.openSettingTab
import com.gallavo.torrentplayer.dashboard.setting.SettingScreens.row
import com.gallavo.torrentplayer.dashboard.setting.general.SettingGeneralFragment
import com.gallavo.torrentplayer.dashboard.setting.player.SettingPlayerFragment
import com.gallavo.torrentplayer.dashboard.setting.safebox_change_password.AlneZaPasswordFragment
import com.gallavo.torrentplayer.dashboard.setting.subtitle.SettingSubtitleFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import settings.cast.SettingCastFragment

/**
 * The Setting tab, reached from the launcher through the dashboard's bottom navigation: each row
 * opens its settings screen, and the cast (empty) row is offered only once a safe-box password is set.
 */
@RunWith(RobolectricTestRunner::class)
class SettingTabTest {

    @Test
    fun rowsOpenTheirSettingScreens() {
        val setting = openSettingTab()
        // Each row is opened, closed and fully removed in turn, and the opened classes are
        // collected in the same order for one assert.
        val opened = listOf(
            R.string.setting_general, R.string.setting_player,
            R.string.setting_subtitle, R.string.setting_safe_box_password
        ).map { textRes ->
            val dialog = open(setting, textRes)
            dialog.dismiss()
            SettingScreens.waitForDialogs()
            // Checks that the dialog is really gone, so the next open() cannot find it as the last
            // dialog.
            assertFalse(dialog.isAdded)
            dialog::class.java
        }
        assertEquals(
            listOf(
                SettingGeneralFragment::class.java, SettingPlayerFragment::class.java,
                SettingSubtitleFragment::class.java, AlneZaPasswordFragment::class.java
            ),
            opened
        )
        // No safe-box password yet: the cast row stays hidden.
        assertEquals(View.GONE, row(setting, R.string.setting_cast).visibility)
    }

    @Test
    fun castRowIsOfferedOnceASafeBoxPasswordIsSet() {
        // commit() writes synchronously, so the password is there before the tab reads it during
        // setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("LEE_PLAYER_PREF", Context.MODE_PRIVATE)
            .edit().putString("KEY_SAFE_BOX_PASSWORD", "1234").commit()
        val setting = openSettingTab()
        assertEquals(View.VISIBLE, row(setting, R.string.setting_cast).visibility)
        assertTrue(open(setting, R.string.setting_cast) is SettingCastFragment)
    }
}
