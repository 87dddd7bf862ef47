/*
 * Runs a real download through the app's default Fetch instance against a local HTTP server, then
 * steps DownloadForegroundService by hand through the intents the app records as started services.
 * The server stops halfway through each response on a latch, which keeps the download running
 * while the notification and its close action are checked; opening the latch lets it complete.
 * Robolectric only records startService calls, so each service instance is built from a recorded
 * intent and given startCommand explicitly. The main looper is idled in a polling loop while Fetch
 * works on its own threads.
 */
package com.gallavo.torrentplayer.ui.service

import android.content.Intent
import android.os.Looper
import com.gallavo.torrentplayer.TorrentPlayerApplication
import com.sun.net.httpserver.HttpServer
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Status
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

/**
 * The download service follows the app's Fetch queue: the app's download listener starts it when
 * a download is queued, it shows its notification while the download runs, the notification's
 * close action stops it, and once the queue is empty it stops itself.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadForegroundServiceTest {

    /**
     * Stays closed until the download may finish; tearDown also opens it, so a handler thread
     * blocked in await returns.
     */
    private val release = CountDownLatch(1)
    /**
     * Port 0 binds any free loopback port, which is read back through server.address.port. The
     * cached pool gives the stalled handler its own thread.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        executor = Executors.newCachedThreadPool()
        createContext("/clip.mp4") { exchange ->
            exchange.sendResponseHeaders(200, 2048)
            exchange.responseBody.use {
                it.write(ByteArray(1024)); it.flush()
                release.await()
                it.write(ByteArray(1024))
            }
        }
        start()
    }

    @After
    fun tearDown() {
        // The latch is opened before Fetch is closed and the server stopped, so the blocked
        // handler can finish its second write.
        release.countDown()
        Fetch.getDefaultInstance().close()
        server.stop(0)
    }

    /**
     * Polls done on the test thread and idles the main looper between checks, so Fetch callbacks
     * posted there are delivered. Fails after 15 seconds.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Waits until the queue checks asked for before this call have been answered. */
    private fun drainQueueChecks() {
        var answered = false
        // Depends on Fetch answering queries in the order asked: once this callback has set
        // answered, the earlier answers have arrived as well.
        Fetch.getDefaultInstance().getDownloadsWithStatus(listOf(Status.DOWNLOADING)) { answered = true }
        idleUntil { answered }
    }

    @Test
    fun notificationFollowsTheDownloadQueue() {
        val app = RuntimeEnvironment.getApplication() as TorrentPlayerApplication
        val target = File(app.filesDir, "clip.mp4")
        Fetch.getDefaultInstance().enqueue(Request("http://127.0.0.1:${server.address.port}/clip.mp4", target.path))
        // 1024 bytes on disk means the download is running; the recorded start means the app's
        // listener has reacted to it.
        idleUntil { target.length() == 1024L && shadowOf(app).peekNextStartedService() != null }

        // a running download: the started service shows its notification and keeps running
        val started = shadowOf(app).nextStartedService
        assertEquals(DownloadForegroundService::class.java.name, started.component!!.className)
        // flags 0, startId 1. The service checks the queue asynchronously, so its answer is
        // drained before the foreground notification is read.
        val running = Robolectric.buildService(DownloadForegroundService::class.java, started).create().startCommand(0, 1)
        drainQueueChecks()
        val notification = shadowOf(running.get()).lastForegroundNotification
        assertNotNull(notification)
        assertFalse(shadowOf(running.get()).isStoppedBySelf)

        // the close action goes through the receiver, which sends the service its shutdown command
        while (shadowOf(app).peekNextStartedService() != null) shadowOf(app).nextStartedService
        // actions[0] is the close action; its PendingIntent goes to the receiver, which records a
        // new service start.
        notification.actions[0].actionIntent.send()
        idleUntil { shadowOf(app).peekNextStartedService() != null }
        // The same service instance gets the receiver's intent as startId 2 and stops itself,
        // although the download is still held on the latch.
        running.withIntent(shadowOf(app).nextStartedService).startCommand(0, 2)
        assertTrue(shadowOf(running.get()).isStoppedBySelf)

        // the download finishes: the update it sends finds an empty queue and the service stops
        release.countDown()
        var finished = false
        // The query is issued again on every round. finished is set by a callback delivered while
        // the looper idles, so the condition can trail by one round.
        idleUntil {
            Fetch.getDefaultInstance().getDownloadsWithStatus(listOf(Status.COMPLETED)) { finished = it.isNotEmpty() }
            finished && shadowOf(app).peekNextStartedService() != null
        }
        var update: Intent? = null
        // Keeps only the last recorded start, the update sent after completion.
        while (shadowOf(app).peekNextStartedService() != null) update = shadowOf(app).nextStartedService
        // A new service instance, as after the earlier stop, handles the update; its queue check
        // finds nothing downloading.
        val after = Robolectric.buildService(DownloadForegroundService::class.java, update).create().startCommand(0, 1)
        drainQueueChecks()
        assertTrue(shadowOf(after.get()).isStoppedBySelf)
    }
}
