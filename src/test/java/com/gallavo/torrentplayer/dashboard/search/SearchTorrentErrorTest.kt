package com.gallavo.torrentplayer.dashboard.search

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.databinding.TopbarBinding
import com.gallavo.torrentplayer.dashboard.DashboardActivity
import com.gallavo.torrentplayer.dashboard.common.view.TopbarView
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
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

/**
 * J19's error path: when the backend answers a search with a server error, the Torrents page keeps
 * the results of the previous query and its loading bar goes away.
 */
@RunWith(RobolectricTestRunner::class)
class SearchTorrentErrorTest {

    companion object {
        lateinit var server: HttpServer
        val failures = AtomicInteger()

        // A backend that finds one torrent for "ubuntu" and fails every other search with 500.
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            server.createContext("/torrent/search") { exchange ->
                val body = exchange.requestBody.readBytes().decodeToString()
                if ("\"ubuntu\"" in body) {
                    val json = """[{"title":"Ubuntu 22.04","time":"","seeds":5,"peers":1,"size":"3 GB","desc":"","provider":"Yts"}]"""
                    val bytes = json.toByteArray()
                    exchange.sendResponseHeaders(200, bytes.size.toLong())
                    exchange.responseBody.use { it.write(bytes) }
                } else {
                    failures.incrementAndGet()
                    exchange.sendResponseHeaders(500, -1)
                }
                exchange.close()
            }
            server.start()
            System.setProperty("torrentplayer.base_url", "http://127.0.0.1:${server.address.port}/")
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            System.clearProperty("torrentplayer.base_url")
            server.stop(0)
        }
    }

    private fun texts(view: View): List<TextView> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view)
        else -> emptyList()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            check(System.currentTimeMillis() < deadline) { "$what did not happen" }
            Thread.sleep(20)
        }
    }

    private fun <T : Fragment> find(type: Class<T>, fm: FragmentManager): T? =
        fm.fragments.firstNotNullOfOrNull { f -> if (type.isInstance(f)) type.cast(f) else find(type, f.childFragmentManager) }

    @Test
    fun aFailedSearchKeepsThePreviousResultsAndClearsTheLoadingBar() {
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        fun topbar(v: View): TopbarView? = when {
            v is TopbarView && v.isShown -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { topbar(v.getChildAt(it)) }
            else -> null
        }
        waitFor("the top bar") { topbar(activity.window.decorView) != null }
        DataBindingUtil.getBinding<TopbarBinding>(topbar(activity.window.decorView)!!.getChildAt(0))!!.closeButton.performClick()
        val fm = activity.supportFragmentManager
        waitFor("the torrents page") { find(SearchTorrentFragment::class.java, fm)?.view != null }
        val page = find(SearchTorrentFragment::class.java, fm)!!.requireView() as ViewGroup
        val input = texts(find(SearchFragment::class.java, fm)!!.requireView()).first { it is EditText } as EditText
        fun shown() = texts(page).map { it.text.toString() }

        input.setText("ubuntu")
        waitFor("the found torrent listed") { "Ubuntu 22.04" in shown() }
        input.setText("debian")
        waitFor("the failed search") { failures.get() == 1 }
        waitFor("the loading bar hidden") {
            (0 until page.childCount).map { page.getChildAt(it) }.none { it is ProgressBar && it.isShown }
        }
        assertEquals(listOf("Ubuntu 22.04"), shown().filter { it.startsWith("Ubuntu") })
        assertFalse(activity.isFinishing)
    }
}
