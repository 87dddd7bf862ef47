/*
 * Lets Robolectric create the manifest's TorrentPlayerApplication and checks the effects of
 * onCreate from outside. The checks are a preference key for the cached remote setting and a
 * receiver that answers a local broadcast. They also cover a download from a loopback HTTP server
 * that reaches the foreground service, and the VideoLibrary singleton. Work on background threads
 * is awaited with idleUntil.
 */
package com.gallavo.torrentplayer

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.component.DaggerAppComponent
import app.media2.VideoLibrary
import com.gallavo.torrentplayer.ui.service.DownloadForegroundService
import com.sun.net.httpserver.HttpServer
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * The manifest's Application starts under Robolectric and each step of its onCreate leaves its
 * mark: the object graph, the remote settings cached, the deep-link receiver registered, the
 * download listener wired to the foreground service, and the video scan.
 */
@RunWith(RobolectricTestRunner::class)
class TorrentPlayerApplicationTest {

    private var server: HttpServer? = null

    @After
    fun tearDown() {
        // Closes the default Fetch instance the application set up and stops the server at once.
        // The server is null when a test started none.
        Fetch.getDefaultInstance().close()
        server?.stop(0)
    }

    /**
     * Polls done, draining the main looper between checks and sleeping 10 ms so background threads
     * can move on. After 15 seconds it fails with timed out.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun startRunsEveryStep() {
        val app = RuntimeEnvironment.getApplication() as TorrentPlayerApplication
        assertTrue(app.getCoreComponent() is DaggerAppComponent)

        // settings: the remote setting is fetched and cached
        val prefs = app.getSharedPreferences("LEE_PLAYER_PREF", Context.MODE_PRIVATE)
        // The remote setting is fetched off the main thread, so the test waits until its key
        // appears.
        idleUntil { prefs.contains("KEY_REMOTE_SETTING") }

        // deep links: a local DEEPLINK_ACTION broadcast finds its receiver
        assertTrue(
            LocalBroadcastManager.getInstance(app)
                .sendBroadcast(Intent("com.airbnb.deeplinkdispatch.DEEPLINK_ACTION"))
        )
        // sendBroadcast returns true only when a registered receiver matches the action. Draining
        // the looper runs that receiver before the download part starts.
        shadowOf(Looper.getMainLooper()).idle()

        // downloads: a state change reaches the app's listener, which updates the download service
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/clip.mp4") { exchange ->
                val body = ByteArray(1024)
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        val target = File(app.filesDir, "clip.mp4")
        // The server was bound to port 0, so the system chose a free port, and the URL reads it
        // back from address.port.
        Fetch.getDefaultInstance().enqueue(Request("http://127.0.0.1:${server!!.address.port}/clip.mp4", target.path))
        // Waits for both the full 1024-byte file and a started service. Peeking leaves the intent
        // in place for the check below.
        idleUntil { target.length() == 1024L && shadowOf(app).peekNextStartedService() != null }
        assertEquals(
            DownloadForegroundService::class.java.name,
            shadowOf(app).nextStartedService.component!!.className
        )
    }

    @Test
    fun videosAreScannedWhenStorageMayBeRead() {
        val app = RuntimeEnvironment.getApplication() as TorrentPlayerApplication
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Robolectric ran onCreate before the permission was granted, so it runs again for the
        // scan to see the permission.
        app.onCreate()
        idleUntil { VideoLibrary.getInstance() != null }
        assertNotNull(VideoLibrary.getInstance())
    }
}
