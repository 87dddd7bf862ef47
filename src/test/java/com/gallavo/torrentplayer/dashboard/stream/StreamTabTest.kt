/*
 * Exercises the Stream tab end to end: each test starts DashboardActivity, switches the bottom
 * navigation to the stream destination, and acts on real views, while a loopback HttpServer
 * answers the links typed into the add dialog. Results are read from the intent the activity tried
 * to start, from the latest toast, from files on disk, or from the DASH_BOARD_PREF preferences.
 * Because the work finishes later, every check goes through waitFor, which idles the main looper
 * and polls for up to 15 seconds. The Before hook clears the repository's static instance, and the
 * After hook stops whatever server serve started.
 */
package com.gallavo.torrentplayer.dashboard.stream

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.core.PathStore
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.dashboard.DashboardActivity
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.Screen
import com.gallavo.torrentplayer.dashboard.addtorrent.AddTorrentActivity
import com.gallavo.torrentplayer.dashboard.addtorrent.TestTorrent
import com.gallavo.torrentplayer.dashboard.data.stream.repository.StreamRepositoryImpl
import com.gallavo.torrentplayer.dashboard.stream.addstream.StreamAddFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * The Stream tab reached through the dashboard's bottom navigation: history, clear, the torrent
 * guide shown once; a link entered in the add dialog is saved and resolved through a HEAD request,
 * or downloaded; and a local .torrent file.
 */
@RunWith(RobolectricTestRunner::class)
class StreamTabTest {

    /**
     * Set by serve; it stays null when a test starts no server, which the safe call in stopServer
     * allows.
     */
    private var server: HttpServer? = null

    /** The stream repository is kept for the process; each test has its own preferences. */
    @Before
    fun forgetTheRepositoryOfTheLastTest() {
        // Reflection writes null into the private static instance field, so the next use builds a
        // repository over this test's preferences instead of reusing one bound to an earlier test.
        StreamRepositoryImpl::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges to finish.
        server?.stop(0)
    }

    /** A loopback server; [headers] are sent for every path, [body] is sent for GET. */
    private fun serve(headers: Map<String, String>, body: ByteArray = ByteArray(0)): String {
        // Port 0 lets the system pick a free port, which is read back from http.address; a backlog
        // of 0 or less selects the system default.
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.createContext("/") { exchange ->
            headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
            if (exchange.requestMethod == "HEAD") {
                // Length -1 means no body, as a HEAD answer must have. A GET sends body.size as a
                // fixed length, but with the default empty body that size is 0, which HttpServer
                // treats as a chunked body of any length.
                exchange.sendResponseHeaders(200, -1)
            } else {
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.write(body)
            }
            exchange.close()
        }
        http.start()
        server = http
        // The returned base has no trailing slash; callers append a path, and the context on "/"
        // answers every path.
        return "http://127.0.0.1:${http.address.port}"
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            // Everything queued on the main looper runs before each test of the condition. The 20
            // ms sleep lets other threads, such as the server's, make progress.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // Once 15 seconds have passed, check throws IllegalStateException with the given text.
            check(System.currentTimeMillis() < deadline) { "$what did not happen" }
            Thread.sleep(20)
        }
    }

    /**
     * Built over the same DASH_BOARD_PREF file the tab uses, so writes here seed the history and
     * reads see what the tab saved.
     */
    private fun streamPrefs() = PreferenceStore(RuntimeEnvironment.getApplication(), "DASH_BOARD_PREF").preferences

    /**
     * Collects the text of every shown TextView under the view, depth first in child order. A view
     * that is not shown cuts off its whole subtree, so hidden rows yield nothing.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** Starts the dashboard and taps the Stream tab. */
    private fun openStreamTab(): Pair<FragmentActivity, StreamFragment> {
        // setup() runs create, start, resume and visible, so the nav host exists before the tab is
        // switched.
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // Setting selectedItemId navigates the host, but the new fragment appears only after the
        // looper runs, which is why the wait follows.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.stream
        waitFor("the Stream tab shown") { (host.childFragmentManager.primaryNavigationFragment as? StreamFragment)?.view != null }
        return activity to host.childFragmentManager.primaryNavigationFragment as StreamFragment
    }

    /** Opens the add dialog from the tab's "enter a link" entry and returns its page [page]'s view. */
    private fun openAddPage(stream: StreamFragment, page: Int): View {
        stream.requireView().findViewById<View>(R.id.button_enter_link)!!.performClick()
        lateinit var add: StreamAddFragment
        // The dialog is found in the stream fragment's parent manager under StreamAddFragment.TAG;
        // the wait also captures the instance into add.
        waitFor("the add dialog shown") {
            (stream.parentFragmentManager.findFragmentByTag(StreamAddFragment.TAG) as? StreamAddFragment)
                ?.also { add = it }?.view != null
        }
        // smoothScroll false jumps straight to the page. Page 0 holds edit_link and page 1 holds
        // button_browser, and that marker is how the right page view is picked out among the
        // pager's child fragments.
        add.requireView().findViewById<ViewPager2>(R.id.pager_streaming)!!.setCurrentItem(page, false)
        val marker = if (page == 0) R.id.edit_link else R.id.button_browser
        lateinit var shown: View
        waitFor("page $page shown") {
            // Neighbouring pages may already be created, so only a shown view that holds the
            // marker counts.
            add.childFragmentManager.fragments.mapNotNull { it.view }
                .firstOrNull { it.isShown && it.findViewById<View>(marker) != null }?.also { shown = it } != null
        }
        return shown
    }

    /** Enters [link] on the URL page and taps [button]. */
    private fun submitLink(stream: StreamFragment, link: String, button: Int) {
        val page = openAddPage(stream, 0)
        page.findViewById<EditText>(R.id.edit_link)!!.setText(link)
        page.findViewById<View>(button)!!.performClick()
    }

    @Test
    @Config(qualifiers = "h1600dp") // room for the whole list below the guide
    fun listsTheStreamHistoryNewestFirstAndClearsIt() {
        // commit writes synchronously, so the entries are on disk before the activity starts. The
        // older entry has createAt 1000 and the magnet 2000, and the list must show 2000 first.
        streamPrefs().edit().putString(
            "KEY_STREAMS",
            """[{"link":"https://a.example/old.mp4","createAt":1000,"type":""},""" +
                """{"link":"magnet:?xt=urn:btih:0123456789abcdef0123456789abcdef01234567","createAt":2000,"type":""}]"""
        ).commit()
        val (_, stream) = openStreamTab()
        val list = stream.requireView().findViewById<RecyclerView>(R.id.recycler_history)!!
        // Only the link rows are kept, which leaves out other labels in the list.
        fun links() = texts(list).filter { it.startsWith("https:") || it.startsWith("magnet:") }
        waitFor("the history listed") { links().size == 2 }
        assertEquals(listOf("magnet:?xt=urn:btih:0123456789abcdef0123456789abcdef01234567", "https://a.example/old.mp4"), links())

        stream.requireView().findViewById<View>(R.id.button_clear_history)!!.performClick()
        waitFor("the history cleared") { links().isEmpty() }
        // isNullOrBlank accepts either an absent key or a blank value after clearing.
        assertTrue(streamPrefs().getString("KEY_STREAMS", null).isNullOrBlank())
    }

    @Test
    fun theTorrentGuideOnceHiddenStaysHidden() {
        val (_, stream) = openStreamTab()
        val answer = stream.requireView().findViewById<View>(R.id.text_answer)!!
        // On fresh preferences the guide starts open; hiding it brings up the show button in its
        // place.
        assertEquals(View.VISIBLE, answer.visibility)
        stream.requireView().findViewById<View>(R.id.button_hide_question)!!.performClick()
        waitFor("the guide folded") { answer.visibility != View.VISIBLE }
        assertEquals(View.VISIBLE, stream.requireView().findViewById<View>(R.id.button_show_question)!!.visibility)

        // The next visit of the tab reads the stored choice.
        val (_, again) = openStreamTab()
        assertTrue(again.requireView().findViewById<View>(R.id.text_answer)!!.visibility != View.VISIBLE)
    }

    @Test
    fun aLinkIsSavedAndPlayedWhenItsHeadersNameNoTorrent() {
        // Only Content-Type video/mp4 is sent, with no filename ending in .torrent, so the link
        // takes the plain-video path.
        val url = serve(mapOf("Content-Type" to "video/mp4")) + "/clip.mp4"
        val (activity, stream) = openStreamTab()
        submitLink(stream, url, R.id.button_stream)
        lateinit var opened: Intent
        // nextStartedActivity removes the intent it returns, so each started activity is seen by
        // one poll only.
        waitFor("the player opened") { shadowOf(activity).nextStartedActivity?.also { opened = it } != null }
        assertEquals("torrentplayerinapp://player", opened.dataString)
        assertEquals("local", opened.getStringExtra("type"))
        // A plain link opens the player deep link with type local and the URL as the only content
        // item.
        assertEquals(listOf(url), opened.getStringArrayListExtra("EXTRA_CONTENT_LIST"))
        waitFor("the link saved to the history") { streamPrefs().getString("KEY_STREAMS", "")!!.contains(url) }
    }

    @Test
    fun aLinkWhoseHeadersNameATorrentFileStreamsAsATorrent() {
        // The path has no .torrent ending; only the Content-Disposition filename marks it as a
        // torrent, so the HEAD answer alone decides the path.
        val url = serve(mapOf("Content-Disposition" to "attachment; filename=\"movie.torrent\"")) + "/get?id=7"
        val (activity, stream) = openStreamTab()
        submitLink(stream, url, R.id.button_stream)
        lateinit var opened: Intent
        waitFor("the player opened") { shadowOf(activity).nextStartedActivity?.also { opened = it } != null }
        assertEquals("torrent", opened.getStringExtra("type"))
        // For a torrent, the URL travels in the link extra instead of a content list.
        assertEquals(url, opened.getStringExtra("link"))
    }

    @Test
    fun textThatIsNoLinkIsRefused() {
        val (activity, stream) = openStreamTab()
        submitLink(stream, "not a link", R.id.button_stream)
        waitFor("the refusal shown") { ShadowToast.getTextOfLatestToast() != null }
        // link_invalid comes from the app module's R and not the imported dashboard R, which is
        // why the name is fully qualified.
        assertEquals(activity.getString(com.gallavo.torrentplayer.R.string.link_invalid), ShadowToast.getTextOfLatestToast())
        // Null here means that no activity was started at all.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun downloadFetchesAPlainLinkIntoTheDownloadFolder() {
        // The 4096 bytes repeat the pattern 0 to 255 as bytes, so a truncated or reordered copy
        // fails assertArrayEquals.
        val bytes = ByteArray(4096) { it.toByte() }
        val url = serve(mapOf("Content-Type" to "video/mp4"), bytes) + "/movie.mp4"
        val (activity, stream) = openStreamTab()
        submitLink(stream, url, R.id.button_download)
        // The expected name is the URL's last path segment, movie.mp4, inside PathStore.savedPath.
        val target = File(PathStore.savedPath, "movie.mp4")
        // The wait checks the full length before reading, because the file can exist before all of
        // its bytes arrive.
        waitFor("the file downloaded") { target.isFile && target.length() == bytes.size.toLong() }
        assertArrayEquals(bytes, target.readBytes())
        waitFor("the download toast") { ShadowToast.getTextOfLatestToast() != null }
        // Both the started and the already-exists message are accepted, so a file already at the
        // target does not fail the test.
        assertTrue(
            ShadowToast.getTextOfLatestToast() in listOf(
                activity.getString(R.string.movie_download), activity.getString(R.string.movie_download_exist)
            )
        )
    }

    @Test
    fun downloadOfAMagnetOpensTheAddTorrentScreen() {
        val magnet = "magnet:?xt=urn:btih:0123456789abcdef0123456789abcdef01234567"
        val (activity, stream) = openStreamTab()
        submitLink(stream, magnet, R.id.button_download)
        lateinit var opened: Intent
        waitFor("the add-torrent screen opened") { shadowOf(activity).nextStartedActivity?.also { opened = it } != null }
        assertEquals(AddTorrentActivity::class.java.name, opened.component?.className)
        // startsWith leaves room for anything the screen appends after the hash.
        assertTrue(opened.dataString!!.startsWith("magnet:?xt=urn:btih:0123456789abcdef0123456789abcdef01234567"))
    }

    /** Opens the add dialog's local-file page and picks Torrents/[name] in its file picker. */
    private fun pickLocalTorrent(stream: StreamFragment, name: String): View {
        val page = openAddPage(stream, 1)
        page.findViewById<View>(R.id.button_browser)!!.performClick()
        fun pick(label: String) {
            // Each step of the picker opens a new list dialog, so the latest dialog is fetched
            // again and awaited until its adapter is set.
            waitFor("the picker lists $label") { ShadowAlertDialog.getLatestAlertDialog()?.listView?.adapter != null }
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            val adapter = dialog.listView.adapter
            // Items are matched by toString. first throws NoSuchElementException when no item has
            // the label, which fails the test.
            val index = (0 until adapter.count).first { adapter.getItem(it).toString() == label }
            shadowOf(dialog).clickOnItem(index)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A folder is listed with a trailing slash, so Torrents/ is opened first and the file is
        // then picked inside it.
        pick("Torrents/")
        pick(name)
        assertEquals(name, page.findViewById<TextView>(R.id.text_file)!!.text.toString())
        return page
    }

    @Test
    fun aPickedLocalTorrentFileStreamsAsATorrent() {
        // The picker browses external storage, so the file goes under its Torrents folder. Ten
        // bytes suffice, since streaming passes on only the path.
        val file = File(Environment.getExternalStorageDirectory(), "Torrents/movie.torrent").apply {
            parentFile!!.mkdirs(); writeBytes(ByteArray(10))
        }
        val (activity, stream) = openStreamTab()
        pickLocalTorrent(stream, "movie.torrent").findViewById<View>(R.id.button_stream)!!.performClick()
        lateinit var opened: Intent
        waitFor("the player opened") { shadowOf(activity).nextStartedActivity?.also { opened = it } != null }
        assertEquals("torrent", opened.getStringExtra("type"))
        assertEquals("file://${file.path}", opened.getStringExtra("link"))
    }

    @Test
    fun downloadOfAPickedLocalTorrentFileOpensTheAddTorrentScreenWithItsFiles() {
        // show.torrent must come from TestTorrent, and the checks below expect its name Show and
        // its files ep1.mp4 and ep2.mp4.
        TestTorrent(File(Environment.getExternalStorageDirectory(), "Torrents").apply { mkdirs() })
        val (activity, stream) = openStreamTab()
        pickLocalTorrent(stream, "show.torrent").findViewById<View>(R.id.button_download)!!.performClick()
        lateinit var opened: Intent
        waitFor("the add-torrent screen opened") { shadowOf(activity).nextStartedActivity?.also { opened = it } != null }
        assertEquals(AddTorrentActivity::class.java.name, opened.component?.className)
        // Robolectric records the intent instead of starting the activity, so the captured intent
        // is fed into a new AddTorrentActivity, and Screen polls its views.
        val add = Screen(Robolectric.buildActivity(AddTorrentActivity::class.java, opened).setup().get())
        add.waitFor("the torrent's name shown") { add.shown("Show") }
        // The file names are awaited only after tab 1 is selected.
        add.activity.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.view.performClick()
        add.waitFor("the torrent's files listed") { add.shown("ep1.mp4") && add.shown("ep2.mp4") }
    }
}
