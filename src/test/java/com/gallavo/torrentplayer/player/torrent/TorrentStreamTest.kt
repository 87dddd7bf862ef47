/*
 * Adds a TestTorrent to the TorrentEngine, opens the MyBox screen and follows the intent its
 * Stream row starts into PlayerActivity. The player first shows the buffering fragment and then
 * the file chooser. Picking ep1.mp4 and streaming sets torrentInfo.url to the local server, whose
 * full and ranged responses are compared with the torrent's bytes. stop() stops the stream server
 * and torrent stream and removes the test torrent, so the engine holds nothing for the next test.
 * The class runs with a 1600dp-tall screen qualifier.
 */
package com.gallavo.torrentplayer.player.torrent

import addtorrent.AddTorrentOptions
import android.Manifest
import android.view.View
import com.gallavo.torrentplayer.TorrentPlayerApplication
import com.gallavo.torrentplayer.dashboard.Screen
import com.gallavo.torrentplayer.dashboard.addtorrent.TestTorrent
import com.gallavo.torrentplayer.dashboard.mybox.MyBoxScreens
import com.gallavo.torrentplayer.player.PlayerActivity
import com.gallavo.torrentplayer.player.R
import com.gallavo.torrentplayer.player.base.PlayerManager
import com.gallavo.torrentplayer.player.torrent.buffering.TorrentBufferingFragment
import com.gallavo.torrentplayer.player.torrent.chooser.TorrentChooserFragment
import com.gallavo.torrentplayer.player.torrent.info.TorrentInfoFragment
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import torrent.TorrentEngine
import java.net.URL

/**
 * A torrent being downloaded is streamed from the Download page: the player buffers, lets the
 * user choose the file, plays it from the local stream server and shows the torrent's stats.
 */
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner::class)
class TorrentStreamTest {

    /**
     * Cast to TorrentPlayerApplication because TestTorrent.remove is called with it.
     */
    private val app = RuntimeEnvironment.getApplication() as TorrentPlayerApplication

    @After
    fun stop() {
        PlayerManager.findInstance()?.stopStreamServer()
        PlayerManager.findInstance()?.streamServer?.stopTorrentStream()
        TestTorrent.remove(app)
    }

    @Test
    fun aDownloadingTorrentBuffersThenTheChosenFilePlaysFromTheLocalServer() {
        // Write permission is granted before the torrent is added and streamed.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val torrent = TestTorrent(app.cacheDir)
        TorrentEngine.getInstance(app).addTorrent(AddTorrentOptions().apply { setSource(torrent.file.path) })
        val box = MyBoxScreens().openMyBox()
        box.waitFor("the torrent listed") { box.shown("Show") }
        box.row("Stream").performClick()
        box.settle()
        // The intent the Stream row started is given PlayerActivity as its explicit class, so
        // Robolectric can build the player from it.
        val stream = shadowOf(box.activity).nextStartedActivity.setClass(app, PlayerActivity::class.java)

        val player = Screen(Robolectric.buildActivity(PlayerActivity::class.java, stream).setup().get())
        val fragments = player.activity.supportFragmentManager
        player.waitFor("buffering shown") { fragments.findFragmentByTag(TorrentBufferingFragment.TAG)?.view != null }
        // The fragment is captured inside the wait so the found instance is reused after it.
        var chooser: TorrentChooserFragment? = null
        player.waitFor("the torrent's files offered") {
            chooser = fragments.findFragmentByTag(TorrentChooserFragment.TAG) as? TorrentChooserFragment
            // Both file names showing means the chooser's list has been filled.
            chooser?.view?.let { player.shown("ep1.mp4", it) && player.shown("ep2.mp4", it) } == true
        }
        val sheet = chooser!!.requireView()
        player.row("ep1.mp4", sheet).performClick()
        sheet.findViewById<View>(R.id.button_streaming)!!.performClick()

        var url = ""
        player.waitFor("the stream playing") {
            url = PlayerManager.findInstance()?.torrentInfo?.url ?: ""
            // The test waits for the URL to be set and the buffering fragment to be removed, and
            // both must hold.
            url.isNotEmpty() && fragments.findFragmentByTag(TorrentBufferingFragment.TAG) == null
        }
        // The stream server listens on the loopback address.
        assertTrue(url, url.startsWith("http://127.0.0.1:"))
        assertArrayEquals(torrent.ep1, URL(url).readBytes())
        // The file's type comes from its name; a suffix range gets the file's last bytes.
        val tail = URL(url).openConnection().apply { setRequestProperty("Range", "bytes=-10") }
        // The content type is derived from the ".mp4" name.
        assertEquals("video/mp4", tail.contentType)
        assertArrayEquals(torrent.ep1.copyOfRange(torrent.ep1.size - 10, torrent.ep1.size), tail.getInputStream().readBytes())

        // The torrent's stats: all of the chosen file is there.
        player.activity.findViewById<View>(R.id.button_torrent)!!.performClick()
        player.waitFor("the stats shown") {
            val stats = fragments.findFragmentByTag(TorrentInfoFragment.TAG)?.view
            // A stats text beginning with "100" shows the chosen file fully present.
            stats != null && player.texts(stats).any { it.text.startsWith("100") }
        }
    }
}
