/*
 * Holds two rules of the Download page: a torrent leaves only after the confirm dialog's OK, and
 * the battery advice dialog appears while a download runs, then stays away once its checkbox is
 * ticked. The latch and the server are shared with `stop`, which runs after each test. It releases
 * the latch first, so the server's blocked handler can finish, and then stops the server.
 */
package com.gallavo.torrentplayer.dashboard.mybox

import android.view.View
import android.widget.CheckBox
import addtorrent.AddTorrentOptions
import com.gallavo.torrentplayer.TorrentPlayerApplication
import com.gallavo.torrentplayer.dashboard.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sun.net.httpserver.HttpServer
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import torrent.TorrentEngine
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch

/** A torrent is removed only after a confirm; the battery-optimisation advice is shown once. */
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner::class)
class DownloadRulesTest {

    private val app = RuntimeEnvironment.getApplication() as TorrentPlayerApplication
    /**
     * The HTTP handler waits on this latch, which keeps the download running until the test ends.
     */
    private val release = CountDownLatch(1)
    /**
     * Set only by the battery test, so `stop` skips it for the other test.
     */
    private var server: HttpServer? = null

    @After
    fun stop() {
        release.countDown()
        server?.stop(0)
    }

    @Test
    fun aTorrentIsRemovedOnlyOnceTheUserConfirms() {
        val engine = TorrentEngine.getInstance(app)
        engine.addTorrent(AddTorrentOptions().apply {
            setSource("magnet:?xt=urn:btih:0123456789abcdef0123456789abcdef01234567&dn=Big+Film")
            setFromMagnet(true)
        })
        val s = MyBoxScreens().openMyBox()
        s.waitFor("the torrent listed") { s.shown("Big Film") }

        // The row's option button opens a popup menu whose first item must read as
        // `R.string.remove`.
        s.activity.findViewById<View>(R.id.button_option)!!.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        val remove = menu.menu.getItem(0)
        assertEquals(s.activity.getString(R.string.remove), remove.title.toString())
        // Calls the popup's item listener with Remove, just as a tap on that item would.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(remove)
        s.settle()
        val confirm = ShadowDialog.getLatestDialog()
        assertTrue(confirm.isShowing)
        // With the dialog up, the engine still holds the torrent, so choosing Remove alone removes
        // nothing.
        assertEquals(1, engine.activeTorrents.size)

        // The checkbox is ticked before OK is pressed.
        confirm.findViewById<CheckBox>(R.id.checkbox)!!.isChecked = true
        confirm.findViewById<View>(R.id.button_ok)!!.performClick()
        // Removal is waited for, both on the screen and in the engine.
        s.waitFor("the torrent removed") { !s.shown("Big Film") && engine.activeTorrents.isEmpty() }
    }

    @Test
    fun batteryAdviceIsShownWithADownloadUntilTheUserTicksNotAgain() {
        // A loopback server that answers with headers, then holds the body: the download keeps running.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            // The headers promise 1,000,000 bytes, but only 1000 are sent and flushed. The handler
            // then blocks on the latch, so the download can never complete during the test.
            createContext("/film.mp4") { exchange ->
                exchange.sendResponseHeaders(200, 1_000_000)
                exchange.responseBody.write(ByteArray(1000))
                exchange.responseBody.flush()
                release.await()
                exchange.close()
            }
            start()
        }
        // The target lies in the download folder, which is where the page lists running downloads
        // from.
        val target = File(app.getCoreComponent().getCache().getDownloadLocation(), "film.mp4")
        // The server bound port 0, so the port the system picked is read back from its address.
        Fetch.getDefaultInstance().enqueue(Request("http://127.0.0.1:${server!!.address.port}/film.mp4", target.path))

        val s = MyBoxScreens().openMyBox()
        // `getLatestDialog` is null until some dialog has been made, hence the `?.`.
        s.waitFor("the advice shown") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val advice = ShadowDialog.getLatestDialog()
        // Ticks the checkbox, then closes the advice.
        advice.findViewById<CheckBox>(R.id.checkbox)!!.isChecked = true
        advice.findViewById<View>(R.id.button_close)!!.performClick()
        s.settle()

        // Back on the tab later: the download still runs, the advice stays away.
        s.activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.home
        s.settle()
        s.openMyBox().waitFor("the running download listed") { s.shown("Downloading") }
        // The latest dialog is still the same, now hidden, instance, so no new advice dialog was
        // made on the return.
        assertTrue(ShadowDialog.getLatestDialog() === advice && !advice.isShowing)
    }
}
