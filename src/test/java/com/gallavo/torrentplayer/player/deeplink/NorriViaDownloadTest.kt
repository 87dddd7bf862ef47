/*
 * Runs the external download link end to end under Robolectric against two local servers.
 * MovieApiServer serves the movie and subtitle from a cache folder and records the uuids it is
 * sent. IpInfoServer answers the IP lookup with a fixed address and is reached through the
 * torrentplayer.ipinfo_url system property. setUp writes the files and starts both servers; open()
 * builds the link, passes it through PlayerTestMedia.dispatched and launches
 * NorriViaHandleActivity on the result; tearDown closes the servers and clears the property. The
 * tests then wait on preferences, files, toasts and the servers' records until each expected
 * effect appears.
 */
package com.gallavo.torrentplayer.player.deeplink

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import app.component.ComponentProvider
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.dashboard.DashboardActivity
import com.gallavo.torrentplayer.dashboard.mybox.MyBoxScreens
import com.gallavo.torrentplayer.player.PlayerTestMedia
import com.gallavo.torrentplayer.player.PlayerTestMedia.waitFor
import com.gallavo.torrentplayer.player.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.IpInfoServer
import standin.server.MovieApiServer
import java.io.File
import java.time.Duration

/**
 * The external movie-download link (download_url, callback_url, subtitle_url, lang_name)
 * passes the IP black list, downloads the movie and its subtitle into the download folder of the
 * settings, records the pair, tells the server and opens the Download page, which lists the movie
 * as downloaded; a black-listed IP is refused.
 */
@RunWith(RobolectricTestRunner::class)
class NorriViaDownloadTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var folder: File
    private lateinit var movies: MovieApiServer
    private lateinit var ipInfo: IpInfoServer

    @Before
    fun setUp() {
        folder = File(app.cacheDir, "links").apply { mkdirs() }
        // Holds 5000 bytes whose values run 0, 1, 2 and so on, wrapping at 256, so the downloaded
        // copy can be checked by its exact length, 5000L.
        File(folder, "Big Film.mp4").writeBytes(ByteArray(5000) { it.toByte() })
        File(folder, "film.srt").writeText("1\n00:00:00,000 --> 00:00:01,000\nHi\n\n")
        // Port 0 lets each server take any free port, and every URL below is built from baseUrl()
        // or url() so that it follows the bound port.
        movies = MovieApiServer.start(0, folder)
        ipInfo = IpInfoServer.start(0, IP)
        System.setProperty("torrentplayer.ipinfo_url", ipInfo.url())
        // The ANDROID_ID set here is the uuid the server is later expected to receive, "device-1".
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // Both storage permissions are granted up front, so the app does not need to ask for them
        // while the test runs.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    @After
    fun tearDown() {
        // Closing both servers and clearing the property keeps one test's ports and IP address
        // from reaching the next test.
        movies.close()
        ipInfo.close()
        System.clearProperty("torrentplayer.ipinfo_url")
    }

    /** The link as it comes from outside: DeepLinkActivity hands it to this screen. */
    private fun open(recreate: Boolean = false): NorriViaHandleActivity {
        // Every URL is built from the server's base. The movie name is already percent-encoded as
        // "Big%20Film", and appendQueryParameter then encodes each whole URL as a parameter value.
        val link = Uri.parse("torrentplayer://download").buildUpon()
            .appendQueryParameter("download_url", movies.baseUrl() + "media/Big%20Film.mp4")
            .appendQueryParameter("callback_url", movies.baseUrl() + "uuid")
            .appendQueryParameter("subtitle_url", movies.baseUrl() + "media/film.srt")
            .appendQueryParameter("lang_name", "English").build()
        // The ACTION_VIEW intent goes to dispatched as if it came from outside. The looper is
        // idled so that anything posted during dispatch finishes before the returned intent starts
        // the screen.
        val started = PlayerTestMedia.dispatched(Intent(Intent.ACTION_VIEW, link))
        shadowOf(Looper.getMainLooper()).idle()
        val controller = Robolectric.buildActivity(NorriViaHandleActivity::class.java, started).setup()
        // recreate() tears down the activity and rebuilds it on the same intent. The second test
        // relies on this to check that the download starts only once.
        if (recreate) controller.recreate()
        return controller.get()
    }

    @Test
    fun downloadsTheMovieAndSubtitleThenOpensTheDownloadPage() {
        // The Download page is open when the movie completes.
        val screen = MyBoxScreens(Robolectric.buildActivity(DashboardActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("torrentplayerinapp://dashboard/download"))).setup().get())
        // The dashboard's Download page is opened and shown before the link arrives, so the same
        // screen can later be seen listing the finished movie.
        screen.waitFor("the Download page") { screen.shown("Downloaded") }
        val activity = open()
        // The handling screen ends by starting the dashboard's download deep link and finishing
        // itself; the movie_download toast confirms the link was accepted.
        waitFor("the Download page opened") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("torrentplayerinapp://dashboard/download", shadowOf(activity).nextStartedActivity.dataString)
        assertTrue(activity.isFinishing)
        assertTrue(ShadowToast.showedToast(app.getString(R.string.movie_download)))

        // The movie is saved under the Content-Disposition name, the subtitle beside it with the
        // language suffix; the media store holds the pair; the server was told.
        val store = PreferenceStore(app, "PLAYER_PREF").preferences
        // KEY_MEDIAS holds JSON text. The subtitle name joins the movie's base name and lang_name
        // with a hyphen: "Big Film" + "-" + "English" + ".srt".
        waitFor("the pair recorded") { store.getString("KEY_MEDIAS", "")!!.contains("Big Film-English.srt") }
        // Takes the first "url" value in the stored JSON as the movie's path.
        val movie = File(store.getString("KEY_MEDIAS", "")!!.substringAfter("\"url\":\"").substringBefore("\""))
        // Waits until all 5000 bytes are written and the subtitle exists in the same folder as the
        // movie.
        waitFor("both files downloaded") { movie.length() == 5000L && File(movie.parentFile, "Big Film-English.srt").exists() }
        assertEquals("Big Film.mp4", movie.name)
        // Expects exactly one callback, carrying the ANDROID_ID set in setUp.
        waitFor("the server told") { movies.receivedUuids() == listOf("device-1") }
        // In the folder Setting -> General shows, and listed there on the Download page.
        assertEquals(ComponentProvider.appComponent(activity).getCache().getDownloadLocation(), movie.parent)
        screen.waitFor("the movie under Downloaded") { screen.shown("Downloaded") && screen.shown("Big Film") }
    }

    @Test
    fun aScreenRecreatedBeforeTheDownloadStartsItOnce() {
        val activity = open(recreate = true)
        // Waits until the screen finishes and the first uuid arrives. It then sleeps and idles for
        // another 300 ms, giving a duplicate start time to reach the server. The list must still
        // hold a single entry.
        waitFor("the Download page opened") { activity.isFinishing }
        waitFor("the server told") { movies.receivedUuids().isNotEmpty() }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(listOf("device-1"), movies.receivedUuids())
    }

    @Test
    fun aBlackListedIpIsRefused() {
        // Black-lists the same IP that IpInfoServer reports, together with the message to show.
        PlayerTestMedia.saveBlackList(IP, "Not here")
        val activity = open()
        waitFor("the refusal") { activity.isFinishing }
        assertTrue(ShadowToast.showedToast("Not here"))
        // Uses the same settling wait, then checks that the refused link neither opens the
        // Download page nor calls the server back.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(movies.receivedUuids().isEmpty())
    }

    private companion object {
        /**
         * The address returned by the IP lookup in every test; only the refusal test black-lists
         * it.
         */
        const val IP = "10.1.2.3"
    }
}
