/*
 * Follows a .torrent file from another app through to the download list. The manifest must route
 * the file's VIEW intent to AddTorrentActivity. The screen must show the name "Show" and the total
 * size, and list both files. Unticking ep1 and pressing Add must close it, and My Box then lists
 * the torrent as downloading, counted against ep2's size alone. TestTorrent builds the file, and
 * the @After step takes the torrent out of the engine again.
 */
package com.gallavo.torrentplayer.dashboard.addtorrent

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.text.format.Formatter
import com.gallavo.torrentplayer.TorrentPlayerApplication
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.Screen
import com.gallavo.torrentplayer.dashboard.mybox.MyBoxScreens
import com.google.android.material.tabs.TabLayout
import app.utils.NetworkUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Another app opens a .torrent file; the add screen shows its name, size and file tree, adds
 * it with the files chosen there to the engine, and My Box's Download page lists it.
 */
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner::class)
class AddTorrentTest {

    private val app = RuntimeEnvironment.getApplication() as TorrentPlayerApplication

    /**
     * The engine is shared across tests, so the torrent is removed even when the test fails.
     */
    @After
    fun removeTorrent() = TestTorrent.remove(app)

    @Test
    fun aTorrentFileOpenedByAnotherAppIsShownAddedAndListedForDownload() {
        // Granted up front, so the add screen can write to the save folder.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val torrent = TestTorrent(app.cacheDir)
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(torrent.file), "application/x-bittorrent")
        // Checks the manifest filter matches a file URI with this MIME type.
        assertEquals(AddTorrentActivity::class.java.name, app.packageManager.resolveActivity(view, 0)?.activityInfo?.name)

        val add = Screen(Robolectric.buildActivity(AddTorrentActivity::class.java, view).setup().get())
        // 6144 is the sum of the two file lengths, 4096 + 2048, formatted as the screen formats
        // it.
        add.waitFor("name and size shown") {
            add.shown("Show") && add.shown(Formatter.formatFileSize(app, 6144))
        }
        // The second tab shows the torrent's file tree.
        add.activity.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.view.performClick()
        add.waitFor("the torrent's folder listed") { add.shown("ep1.mp4") && add.shown("ep2.mp4") }
        // Only ep2 is chosen for download.
        add.row("ep1.mp4").performClick()

        // Adds with only ep2 ticked.
        shadowOf(add.activity).clickMenuItem(R.id.add_torrent_menu_add)
        // Waiting on isFinishing shows the add went through instead of failing with a toast.
        add.waitFor("the screen closed") { add.activity.isFinishing }

        val s = MyBoxScreens().openMyBox()
        // "Downloading" must appear together with the name.
        s.waitFor("the torrent listed for download") { s.shown("Show") && s.shown("Downloading") }
        // Downloaded of wanted: nothing of ep2 is there yet.
        assertTrue(s.shown("0/" + NetworkUtils.formatBytes(2048)))
    }
}
