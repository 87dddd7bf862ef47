/*
 * Drives the dashboard's search screen against a local search server started once for the class,
 * then checks both the list it shows and the actions of a row's option sheet. The server's address
 * is handed over through a system property before any activity is built, and the property is
 * cleared when the class ends. Each test builds its own dashboard activity and uses a Screen
 * helper to wait for fragments and views. Server request counts are read as differences from a
 * baseline, so searches made by earlier screens or tests do not affect the asserts.
 */
package com.gallavo.torrentplayer.dashboard.search

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gallavo.torrentplayer.dashboard.DashboardActivity
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.Screen
import com.gallavo.torrentplayer.dashboard.addtorrent.AddTorrentActivity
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
 * The search screen's Torrents page asks the app's backend (the loopback stand-in that
 * VITSecurity's base URL points at) and lists what it finds; a row's sheet gets the magnet link
 * from the backend and streams, adds, shares or copies it. Also the rules the search rests on:
 * typing is debounced into one request, and an empty query asks nothing and lists nothing.
 */
@RunWith(RobolectricTestRunner::class)
class SearchTorrentTest {

    companion object {
        /**
         * A 40-character hex string used as the first torrent's hash; the magnet link expected
         * later is built from it.
         */
        const val HASH = "0123456789abcdef0123456789abcdef01234567"
        lateinit var server: TorrentSearchServer

        // The base URL is read when the program's object graph is built, so it is set before.
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Port 0 lets the system pick a free port, which baseUrl() then reports.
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
            // Cleared before closing, so anything still reading the property after this class
            // finds it unset rather than pointing at a stopped server.
            System.clearProperty("torrentplayer.base_url")
            server.close()
        }
    }

    /**
     * Built fresh for every test, because JUnit makes a new test instance per test method; the
     * property set in startServer is therefore already there.
     */
    private val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
    private val screen = Screen(activity, Duration.ofMillis(50))

    /** Opens the search screen on its torrents page and returns the query input. */
    private fun openSearch(): EditText = screen.openSearch().also {
        // openSearch returns the input straight away, so this wait is what guarantees the torrents
        // page has a view before any caller types into it.
        screen.waitFor("the torrents page") { screen.fragment(SearchTorrentFragment::class.java)?.view != null }
    }

    /**
     * Takes the first direct child of the page that is a RecyclerView; if the page has none,
     * first() throws instead of returning null.
     */
    private fun list() = screen.fragment(SearchTorrentFragment::class.java)!!.requireView().let { page ->
        (0 until (page as ViewGroup).childCount).map { page.getChildAt(it) }.first { it is RecyclerView } as RecyclerView
    }

    /**
     * Keeps only texts that begin with the title prefixes used in the server's data, so other
     * texts in the rows, such as sizes and dates, are left out while the order of the list is
     * kept.
     */
    private fun rows() = screen.texts(list()).map { it.text.toString() }.filter { it.startsWith("Ubuntu") || it.startsWith("Debian") }

    /**
     * Counts every search request the server has seen since it started, which is why callers
     * compare against a baseline.
     */
    private fun searches() = server.requests().count { it == "/torrent/search" }

    @Test
    fun findsTorrentsOnTheBackendAndTheRowSheetStreamsAddsAndCopiesTheMagnet() {
        openSearch().setText("ubuntu")
        // Waiting for the count first avoids comparing a list that is still half filled.
        screen.waitFor("the two Ubuntu torrents listed") { rows().size == 2 }
        // Most seeds first; the Debian torrent does not match.
        assertEquals(listOf("Ubuntu 20.04 Server", "Ubuntu 22.04 Desktop"), rows())

        // A title is a nested text view, and the click handler sits on the row itself.
        var row = screen.texts(list()).first { it.text.toString() == "Ubuntu 22.04 Desktop" } as View
        // Climbs from the text to the direct child of the RecyclerView, which is the item view
        // that handles the click.
        while (row.parent !== list()) row = row.parent as View
        row.performClick()
        screen.waitFor("the row's sheet") { screen.fragment(SearchTorrentOptionBottomSheetFragment::class.java)?.view != null }
        val sheet = screen.fragment(SearchTorrentOptionBottomSheetFragment::class.java)!!.requireView()
        assertEquals("Ubuntu 22.04 Desktop", sheet.findViewById<TextView>(R.id.text_title)!!.text.toString())
        // Expected magnet: the row's hash as btih and the title as dn, with spaces written as '+'.
        val magnet = "magnet:?xt=urn:btih:$HASH&dn=Ubuntu+22.04+Desktop"

        sheet.findViewById<View>(R.id.button_play)!!.performClick()
        // Runs queued main-looper work so the player intent is started before it is read; a later
        // action reads its intent without this step.
        screen.settle()
        // nextStartedActivity takes each started intent off the queue in order, so every later
        // read gets the intent from the click just before it.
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
        // Share opens a chooser, and the real send intent is wrapped inside it under EXTRA_INTENT.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(magnet, share.getStringExtra(Intent.EXTRA_TEXT))

        sheet.findViewById<View>(R.id.button_open)!!.performClick()
        assertEquals(magnet, shadowOf(activity).nextStartedActivity.dataString)

        sheet.findViewById<View>(R.id.button_copy)!!.performClick()
        // The copy is looked up only after the looper has run, and the sheet is then expected to
        // close.
        screen.settle()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(magnet, clipboard.primaryClip!!.getItemAt(0).text.toString())
        screen.waitFor("the sheet dismissed") { screen.fragment(SearchTorrentOptionBottomSheetFragment::class.java) == null }
    }

    @Test
    fun quickTypingSendsOneSearchAndAnEmptyQuerySendsNone() {
        val input = openSearch()
        // Lets any search made when the page opened finish first, so before is a settled baseline.
        screen.settle()
        val before = searches()
        // Three edits with no looper run between them; a single debounced request should stand for
        // all of them.
        input.setText("u")
        input.setText("ub")
        input.setText("ubuntu 22")
        screen.waitFor("the typed query listed") { rows() == listOf("Ubuntu 22.04 Desktop") }
        // Waits in real time after the result is listed and then settles again, so a late extra
        // search would still be counted before the assert.
        Thread.sleep(700)
        screen.settle()
        assertEquals(1, searches() - before)

        // A query of only spaces counts as empty: the list clears and the request count stays at
        // one.
        input.setText("   ")
        screen.waitFor("the list emptied") { rows().isEmpty() }
        Thread.sleep(700)
        screen.settle()
        assertEquals(1, searches() - before)
    }
}
