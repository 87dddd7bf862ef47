/*
 * Starts Fetch from the configuration that FetchConfigFactory builds, with a listener that records
 * started, completed and failed downloads. A loopback HttpServer serves three paths: a 300
 * 000-byte file, the same file held back until a latch opens, and a 404 page. Each test enqueues
 * requests and drains the main looper until the listener reports an outcome. It then checks the
 * download record, the file on disk and Fetch's status queries. setUp builds only the server, so
 * each test calls startFetch before touching fetch.
 */
package com.gallavo.torrentplayer.app.fetch.config

import android.app.Application
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import com.tonyodev.fetch2.AbstractFetchListener
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2core.DownloadBlock
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/**
 * Downloads run through the configuration the app builds at start (FetchConfigFactory), against a
 * loopback HTTP server: a file is written and reported completed, a 404 is reported as an error
 * instead of being saved, and no more downloads run at once than the configured limit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FetchDownloadTest {

    /**
     * Seeded, so the same 300 000 bytes are served and compared on every run.
     */
    private val body = Random(7).nextBytes(300_000)
    /**
     * Opened by the limit test or by tearDown to let held responses through. Each held handler
     * waits at most 10 seconds.
     */
    private val release = CountDownLatch(1)
    private lateinit var server: HttpServer
    private lateinit var fetch: Fetch
    private lateinit var folder: File

    private val completed = mutableListOf<Download>()
    private val started = mutableListOf<Download>()
    /**
     * Keeps only the last error reported.
     */
    private var failure: Pair<Download, Error>? = null

    private val listener = object : AbstractFetchListener() {
        override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) {
            started += download
        }

        override fun onCompleted(download: Download) {
            completed += download
        }

        override fun onError(download: Download, error: Error, throwable: Throwable?) {
            failure = download to error
        }
    }

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/movie.mp4") { exchange ->
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        // Holds the exchange until release opens, so a download of this path stays running while
        // the test inspects the queue.
        server.createContext("/held") { exchange ->
            release.await(10, TimeUnit.SECONDS)
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.createContext("/missing.mp4") { exchange ->
            val page = "<html>not found</html>".toByteArray()
            exchange.sendResponseHeaders(404, page.size.toLong())
            exchange.responseBody.use { it.write(page) }
        }
        // A cached pool gives each exchange its own thread. With HttpServer's default executor, a
        // held exchange would block every other request.
        server.executor = Executors.newCachedThreadPool()
        server.start()
        val context = RuntimeEnvironment.getApplication()
        folder = File(context.filesDir, "Torrent Player")
    }

    @After
    fun tearDown() {
        // Opens the latch first so held handlers return before the server stops. fetch is closed
        // only if the test started it.
        release.countDown()
        if (::fetch.isInitialized) fetch.close()
        server.stop(0)
    }

    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    private fun startFetch(concurrentLimit: Int) {
        val context = RuntimeEnvironment.getApplication()
        // The default configuration has to be set before getDefaultInstance, which builds the
        // instance from it.
        Fetch.setDefaultInstanceConfiguration(FetchConfigFactory.create(context, concurrentLimit))
        fetch = Fetch.getDefaultInstance().addListener(listener)
    }

    /** Runs main-looper callbacks until [done] holds. */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun downloadsWith(status: Status): List<Download> {
        var result: List<Download>? = null
        // The answer arrives through a callback, so the main looper is drained until the callback
        // has run.
        fetch.getDownloadsWithStatus(listOf(status)) { result = it }
        idleUntil { result != null }
        return result!!
    }

    @Test
    fun enqueuedDownloadIsWrittenToItsFileAndCompleted() {
        startFetch(concurrentLimit = 2)
        val target = File(folder, "movie.mp4")

        fetch.enqueue(Request(url("/movie.mp4"), target.path))
        // Waits for either outcome, so a failure ends the wait at once instead of running into the
        // timeout.
        idleUntil { completed.isNotEmpty() || failure != null }

        assertNull(failure)
        val download = completed.single()
        assertEquals(target.path, download.file)
        assertEquals(Status.COMPLETED, download.status)
        assertEquals(body.size.toLong(), download.total)
        // Progress is a percentage: a full download reads 100, and the total equals the 300 000
        // bytes served.
        assertEquals(100, download.progress)
        assertArrayEquals(body, target.readBytes())
        assertEquals(listOf(download.id), downloadsWith(Status.COMPLETED).map { it.id })
    }

    @Test
    fun notFoundAnswerIsAnErrorAndNotACompletedFile() {
        startFetch(concurrentLimit = 2)
        val target = File(folder, "missing.mp4")

        fetch.enqueue(Request(url("/missing.mp4"), target.path))
        idleUntil { completed.isNotEmpty() || failure != null }

        val (download, error) = checkNotNull(failure)
        assertEquals(Error.HTTP_NOT_FOUND, error)
        assertEquals(Status.FAILED, download.status)
        assertEquals(emptyList<Download>(), completed)
        // The 404 body is not saved, so no file appears at the target path.
        assertFalse(target.exists())
        assertEquals(listOf(download.id), downloadsWith(Status.FAILED).map { it.id })
    }

    @Test
    fun noMoreDownloadsRunThanTheConfiguredLimit() {
        startFetch(concurrentLimit = 1)

        fetch.enqueue(Request(url("/held"), File(folder, "first.mp4").path))
        fetch.enqueue(Request(url("/held"), File(folder, "second.mp4").path))
        // With a limit of 1, the first request starts and blocks on release while the second stays
        // QUEUED.
        idleUntil { started.isNotEmpty() }

        assertEquals(1, downloadsWith(Status.DOWNLOADING).size)
        assertEquals(listOf(File(folder, "second.mp4").path), downloadsWith(Status.QUEUED).map { it.file })

        release.countDown()
        idleUntil { completed.size == 2 || failure != null }
        assertNull(failure)
        assertEquals(listOf("first.mp4", "second.mp4"), completed.map { File(it.file).name })
    }
}
