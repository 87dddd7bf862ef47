/*
 * Opens the General dialog from the Setting tab and uses its controls the way a user would. The
 * concurrency spinner offers 1 to 10 and starts on 5; choosing a new value stores it as JSON under
 * KEY_GENERAL_SETTING and swaps the default download manager instance. The folder button is
 * checked for a toast and for starting no activity.
 */
package com.gallavo.torrentplayer.dashboard.setting.general

import android.view.View
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.setting.SettingScreens
import com.jaredrummler.materialspinner.MaterialSpinner
import com.tonyodev.fetch2.Fetch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * Setting tab -> General: the download folder and the number of downloads at the same time (1..10),
 * stored in KEY_GENERAL_SETTING; a new limit re-applies the download manager's configuration.
 */
@RunWith(RobolectricTestRunner::class)
class SettingGeneralTest {

    @Test
    fun concurrentLimitIsStoredAndReappliedToDownloads() {
        val general = SettingScreens.open(SettingScreens.openSettingTab(), R.string.setting_general)
        // The dialog's views live in its window, so the search starts from the decor view rather
        // than the fragment view.
        val view = general.requireDialog().window!!.decorView
        val spinner = SettingScreens.find(view, MaterialSpinner::class.java)!!
        assertEquals((1..10).toList(), spinner.getItems<Int>())
        // Index 4 in 1..10 is the value 5.
        assertEquals(4, spinner.selectedIndex) // the default limit, 5

        // Kept so the test can check that this instance is closed once a new limit is chosen.
        val before = Fetch.getDefaultInstance()
        spinner.expand()
        // The open list leaves out the selected item: its third row is the limit 3.
        spinner.listView.performItemClick(null, 2, 0)
        SettingScreens.idle()
        assertEquals("3", spinner.text.toString())

        // The JSON stores the limit as a quoted string, and the write happens off the main thread,
        // so it is polled for.
        val json = SettingScreens.awaitStored("KEY_GENERAL_SETTING", "\"GENERAL_DOWNLOAD_CONCURRENT_LIMIT_KEY\":\"3\"")
        assertTrue(json, json!!.contains("\"GENERAL_DOWNLOAD_CONCURRENT_LIMIT_KEY\":\"3\""))
        assertTrue("the old download manager is closed", before.isClosed)
        // A fresh default instance stands in place of the closed one and is open.
        assertFalse(Fetch.getDefaultInstance().isClosed)
    }

    @Test
    fun folderPickerIsRefusedFromAndroid11() {
        val general = SettingScreens.open(SettingScreens.openSettingTab(), R.string.setting_general)
        val view = general.requireDialog().window!!.decorView
        val folder = view.findViewById<View>(R.id.button_download_folder)!!
        folder.performClick()
        SettingScreens.idle()
        assertEquals("Android 11 do not support to write on the external storage", ShadowToast.getTextOfLatestToast())
        // The toast is the only result; no picker activity was started.
        val started = org.robolectric.Shadows.shadowOf(general.requireActivity()).nextStartedActivity
        assertEquals(null, started)
    }
}
