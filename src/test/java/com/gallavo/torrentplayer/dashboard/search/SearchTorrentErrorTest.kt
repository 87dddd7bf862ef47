/*
 * Points the app at a loopback backend before any activity starts. The backend answers a search
 * for "ubuntu" with one torrent and any other search with a 500. The test searches "ubuntu", then
 * "debian", and checks that the failed search leaves the earlier result listed, the loading bar
 * hidden, and the activity still running. The server and the failure counter are shared across the
 * class, started once before the tests and stopped once after.
 */
package com.gallavo.torrentplayer.dashboard.search

import android.view.ViewGroup
import android.widget.ProgressBar
import com.gallavo.torrentplayer.dashboard.DashboardActivity
import com.gallavo.torrentplayer.dashboard.Screen
import com.gallavo.torrentplayer.dashboard.search.torrent.SearchTorrentFragment
import com.sun.net.httpserver.HttpServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

/**
 * The torrent search's error path: when the backend answers a search with a server error, the
 * Torrents page keeps the results of the previous query and its loading bar goes away.
 */
@RunWith(RobolectricTestRunner::class)
class SearchTorrentErrorTest {

    companion object {
        lateinit var server: HttpServer
        /**
         * Counted on the server's thread and read on the test's, hence an `AtomicInteger`.
         */
        val failures = AtomicInteger()

        // A backend that finds one torrent for "ubuntu" and fails every other search with 500.
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            server.createContext("/torrent/search") { exchange ->
                val body = exchange.requestBody.readBytes().decodeToString()
                // Looks for the quoted word in the request body, so only a query of exactly that
                // text gets the result.
                if ("\"ubuntu\"" in body) {
                    val json = """[{"title":"Ubuntu 22.04","time":"","seeds":5,"peers":1,"size":"3 GB","desc":"","provider":"Yts"}]"""
                    val bytes = json.toByteArray()
                    exchange.sendResponseHeaders(200, bytes.size.toLong())
                    exchange.responseBody.use { it.write(bytes) }
                } else {
                    failures.incrementAndGet()
                    // A length of -1 sends the 500 with no body.
                    exchange.sendResponseHeaders(500, -1)
                }
                exchange.close()
            }
            server.start()
            // Set before any activity is built, so the app's search calls go to this server.
            System.setProperty("torrentplayer.base_url", "http://127.0.0.1:${server.address.port}/")
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            // Cleared so later test classes use the normal address again.
            System.clearProperty("torrentplayer.base_url")
            server.stop(0)
        }
    }

    @Test
    fun aFailedSearchKeepsThePreviousResultsAndClearsTheLoadingBar() {
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val screen = Screen(activity, Duration.ofMillis(50))
        val input = screen.openSearch()
        screen.waitFor("the torrents page") { screen.fragment(SearchTorrentFragment::class.java)?.view != null }
        val page = screen.fragment(SearchTorrentFragment::class.java)!!.requireView() as ViewGroup
        fun shown() = screen.texts(page).map { it.text.toString() }

        input.setText("ubuntu")
        // The first search must list the one torrent before the failing one is sent.
        screen.waitFor("the found torrent listed") { "Ubuntu 22.04" in shown() }
        input.setText("debian")
        // Waits until the server has actually answered the second search with an error.
        screen.waitFor("the failed search") { failures.get() == 1 }
        screen.waitFor("the loading bar hidden") {
            (0 until page.childCount).map { page.getChildAt(it) }.none { it is ProgressBar && it.isShown }
        }
        // Only the earlier "Ubuntu 22.04" result is still listed.
        assertEquals(listOf("Ubuntu 22.04"), shown().filter { it.startsWith("Ubuntu") })
        // The error did not close the activity.
        assertFalse(activity.isFinishing)
    }
}
