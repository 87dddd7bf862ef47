/*
 * Drives the safe box password dialog under Robolectric. The current PIN is seeded straight into
 * the shared preferences, the dialog is reached through the Setting tab, and the test fills the
 * two OTP fields and presses change. A wrong old PIN must leave the stored value unchanged, keep
 * the dialog open and clear the old field. A right one must store something that does not contain
 * the new PIN, after which the dialog is removed. Each outcome is confirmed by its toast before
 * anything is asserted.
 */
package com.gallavo.torrentplayer.dashboard.setting.safebox_change_password

import android.content.Context
import android.os.Looper
import android.view.View
import com.broooapps.otpedittext2.OtpEditText
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.setting.SettingScreens
import com.gallavo.torrentplayer.dashboard.setting.SettingScreens.open
import com.gallavo.torrentplayer.dashboard.setting.SettingScreens.openSettingTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Setting → Safe box password changes the PIN only for whoever gives the current one, and
 * says so in a toast either way.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeSafeBoxPasswordTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("LEE_PLAYER_PREF", Context.MODE_PRIVATE)

    /**
     * Polls for up to ten seconds until the latest toast reads the given string, idling the main
     * looper every 20 ms so that posted work can run. A timeout fails the test and names the
     * expected text.
     */
    private fun waitForToast(text: Int) {
        val deadline = System.currentTimeMillis() + 10_000
        while (ShadowToast.getTextOfLatestToast() != app.getString(text)) {
            check(System.currentTimeMillis() < deadline) { "toast ${app.getString(text)} not shown" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theCurrentPasswordIsNeededToChangeIt() {
        // commit writes synchronously, so the seeded PIN is stored before the dialog is opened.
        prefs.edit().putString("KEY_SAFE_BOX_PASSWORD", "1234").commit()
        val dialog = open(openSettingTab(), R.string.setting_safe_box_password) as AlneZaPasswordFragment
        val view = dialog.requireView()
        val old = view.findViewById<OtpEditText>(R.id.input_old_password)!!
        val new = view.findViewById<OtpEditText>(R.id.input_new_password)!!
        val change = view.findViewById<View>(R.id.button_change)!!

        old.setText("0000"); new.setText("5678"); change.performClick()
        waitForToast(R.string.setting_change_password_error)
        assertEquals("1234", prefs.getString("KEY_SAFE_BOX_PASSWORD", null))
        assertTrue(dialog.isAdded)
        // A refused change empties the old-PIN field so it can be typed again.
        assertEquals("", old.text.toString())

        old.setText("1234"); new.setText("5678"); change.performClick()
        waitForToast(R.string.setting_change_password_success)
        // Kept hashed, not as the PIN itself; SafeBoxPageTest unlocks with a PIN kept so.
        assertFalse(prefs.getString("KEY_SAFE_BOX_PASSWORD", null)!!.contains("5678"))
        // The dialog's removal can still be pending after the toast, so the test waits for dialogs
        // before reading isAdded.
        SettingScreens.waitForDialogs()
        assertFalse(dialog.isAdded)
    }
}
