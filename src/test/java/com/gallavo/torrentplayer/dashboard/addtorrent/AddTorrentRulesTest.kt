/*
 * Opens the add screen with input it must refuse and checks what follows. For a truncated .torrent
 * file, it expects the decode error toast and an unchanged engine list after Add is pressed. The
 * screen also stays open. A magnet link with a bad escape in its name gets the same toast. The
 * list of active torrents taken first is the baseline for "nothing added".
 */
package com.gallavo.torrentplayer.dashboard.addtorrent

import android.content.Intent
import android.net.Uri
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import torrent.TorrentEngine
import java.io.File

/**
 * A file that is not a valid torrent (broken bencode), or a magnet whose name can't be
 * decoded, is refused and nothing is added.
 */
@RunWith(RobolectricTestRunner::class)
class AddTorrentRulesTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aBrokenTorrentFileIsRefusedAndNothingIsAdded() {
        // Taken before the screen opens, so any torrent added by it would make the later list
        // differ.
        val before = TorrentEngine.getInstance(app).activeTorrents
        // An info dictionary cut off in the middle of its name.
        val broken = File(app.cacheDir, "broken.torrent").apply { writeBytes("d4:infod4:name9:Sho".toByteArray()) }
        // The bittorrent MIME type makes the activity read the file as a torrent.
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(broken), "application/x-bittorrent")
        val add = Screen(Robolectric.buildActivity(AddTorrentActivity::class.java, view).setup().get())
        add.waitFor("the error told") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.add_torrent_error_decode), ShadowToast.getTextOfLatestToast())

        // Presses the Add menu item by id even though the file was refused.
        shadowOf(add.activity).clickMenuItem(R.id.add_torrent_menu_add)
        // A condition that is at once true, so this just runs one settle step and lets work posted
        // by Add run.
        add.waitFor("a moment") { true }
        assertEquals(before, TorrentEngine.getInstance(app).activeTorrents)
        // The screen stays open after a refused add.
        assertTrue(!add.activity.isFinishing)

        // A magnet whose name holds a bare percent sign is refused the same way.
        ShadowToast.reset()
        // The dn value ends in a bare "%", an escape with no hex digits after it.
        val magnet = Intent(Intent.ACTION_VIEW, Uri.parse("magnet:?xt=urn:btih:0123456789abcdef0123456789abcdef01234567&dn=Top%"))
        val addMagnet = Screen(Robolectric.buildActivity(AddTorrentActivity::class.java, magnet).setup().get())
        addMagnet.waitFor("the error told") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.add_torrent_error_decode), ShadowToast.getTextOfLatestToast())
    }
}
