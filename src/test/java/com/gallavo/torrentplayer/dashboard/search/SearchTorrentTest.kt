package com.gallavo.torrentplayer.dashboard.search

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TopbarBinding
import com.gallavo.torrentplayer.dashboard.DashboardActivity
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.addtorrent.AddTorrentActivity
import com.gallavo.torrentplayer.dashboard.common.view.TopbarView
import com.gallavo.torrentplayer.dashboard.search.torrent.SearchTorrentFragment
import com.gallavo.torrentplayer.dashboard.search.torrent.option.SearchTorrentOptionBottomSheetFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.TorrentSearchServer
import standin.server.TorrentSearchServer.Torrent
import java.time.Duration

/**
 * J19: the search screen's Torrents page asks the app's backend (the loopback stand-in that
 * VITSecurity's base URL points at) and lists what it finds; a row's sheet gets the magnet link
 * from the backend and streams, adds, shares or copies it. Also the rules the search rests on:
 * typing is debounced into one request, and an empty query asks nothing and lists nothing.
 */
@RunWith(RobolectricTestRunner::class)
class SearchTorrentTest {

    companion object {
        const val HASH = "0123456789abcdef0123456789abcdef01234567"
        lateinit var server: TorrentSearchServer

        // The base URL is read when the program's object graph is built, so it is set before.
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = TorrentSearchServer.start(0, listOf(
                Torrent("Ubuntu 22.04 Desktop", "2022-04-21", 50, 9, "3.4 GB", "http://127.0.0.1/ubuntu-desktop", "1337x", HASH),
                Torrent("Ubuntu 20.04 Server", "2020-04-23", 80, 4, "1.2 GB", "http://127.0.0.1/ubuntu-server", "Yts", "f".repeat(40)),
                Torrent("Debian 12", "2023-06-10", 99, 7, "600 MB", "http://127.0.0.1/debian", "Eztv", "e".repeat(40))
            ))
            System.setProperty("torrentplayer.base_url", server.baseUrl())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            System.clearProperty("torrentplayer.base_url")
            server.close()
        }
    }

    private val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
    private val fm get() = activity.supportFragmentManager

    private fun texts(view: View): List<TextView> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view)
        else -> emptyList()
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            settle()
            if (condition()) return
            check(System.currentTimeMillis() < deadline) { "$what did not happen; requests: ${server.requests()}" }
            Thread.sleep(20)
        }
    }

    private fun <T : Fragment> find(type: Class<T>, in_: FragmentManager = fm): T? =
        in_.fragments.firstNotNullOfOrNull { f -> if (type.isInstance(f)) type.cast(f) else find(type, f.childFragmentManager) }

    /** Taps the top bar's search and returns the search screen's query input. */
    private fun openSearch(): EditText {
        fun topbar(v: View): TopbarView? = when {
            v is TopbarView && v.isShown -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { topbar(v.getChildAt(it)) }
            else -> null
        }
        waitFor("the top bar") { topbar(activity.window.decorView) != null }
        DataBindingUtil.getBinding<TopbarBinding>(topbar(activity.window.decorView)!!.getChildAt(0))!!.closeButton.performClick()
        waitFor("the torrents page") { find(SearchTorrentFragment::class.java)?.view != null }
        return texts(find(SearchFragment::class.java)!!.requireView()).first { it is EditText } as EditText
    }

    private fun list() = find(SearchTorrentFragment::class.java)!!.requireView().let { page ->
        (0 until (page as ViewGroup).childCount).map { page.getChildAt(it) }.first { it is RecyclerView } as RecyclerView
    }

    private fun rows() = texts(list()).map { it.text.toString() }.filter { it.startsWith("Ubuntu") || it.startsWith("Debian") }

    private fun searches() = server.requests().count { it == "/torrent/search" }

    @Test
    fun findsTorrentsOnTheBackendAndTheRowSheetStreamsAddsAndCopiesTheMagnet() {
        openSearch().setText("ubuntu")
        waitFor("the two Ubuntu torrents listed") { rows().size == 2 }
        // Most seeds first; the Debian torrent does not match.
        assertEquals(listOf("Ubuntu 20.04 Server", "Ubuntu 22.04 Desktop"), rows())

        var row = texts(list()).first { it.text.toString() == "Ubuntu 22.04 Desktop" } as View
        while (row.parent !== list()) row = row.parent as View
        row.performClick()
        waitFor("the row's sheet") { find(SearchTorrentOptionBottomSheetFragment::class.java)?.view != null }
        val sheet = find(SearchTorrentOptionBottomSheetFragment::class.java)!!.requireView()
        assertEquals("Ubuntu 22.04 Desktop", sheet.findViewById<TextView>(R.id.text_title)!!.text.toString())
        val magnet = "magnet:?xt=urn:btih:$HASH&dn=Ubuntu+22.04+Desktop"

        sheet.findViewById<View>(R.id.button_play)!!.performClick()
        settle()
        val player = shadowOf(activity).nextStartedActivity
        assertEquals("torrentplayerinapp://player", player.dataString)
        assertEquals("torrent", player.getStringExtra("type"))
        assertEquals(magnet, player.getStringExtra("link"))

        sheet.findViewById<View>(R.id.button_download)!!.performClick()
        val add = shadowOf(activity).nextStartedActivity
        assertEquals(AddTorrentActivity::class.java.name, add.component!!.className)
        assertEquals(magnet, add.dataString)

        sheet.findViewById<View>(R.id.button_open_browser)!!.performClick()
        assertEquals("http://127.0.0.1/ubuntu-desktop", shadowOf(activity).nextStartedActivity.dataString)

        sheet.findViewById<View>(R.id.button_share)!!.performClick()
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(magnet, share.getStringExtra(Intent.EXTRA_TEXT))

        sheet.findViewById<View>(R.id.button_open)!!.performClick()
        assertEquals(magnet, shadowOf(activity).nextStartedActivity.dataString)

        sheet.findViewById<View>(R.id.button_copy)!!.performClick()
        settle()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(magnet, clipboard.primaryClip!!.getItemAt(0).text.toString())
        waitFor("the sheet dismissed") { find(SearchTorrentOptionBottomSheetFragment::class.java) == null }
    }

    @Test
    fun quickTypingSendsOneSearchAndAnEmptyQuerySendsNone() {
        val input = openSearch()
        settle()
        val before = searches()
        input.setText("u")
        input.setText("ub")
        input.setText("ubuntu 22")
        waitFor("the typed query listed") { rows() == listOf("Ubuntu 22.04 Desktop") }
        Thread.sleep(700)
        settle()
        assertEquals(1, searches() - before)

        input.setText("   ")
        waitFor("the list emptied") { rows().isEmpty() }
        Thread.sleep(700)
        settle()
        assertEquals(1, searches() - before)
    }
}
