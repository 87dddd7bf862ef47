/*
 * Works the general settings view model against the app's real dependency graph and reads results
 * back through a new settings repository, the same way a later start would. A loopback HTTP server
 * has one path that holds every request until the latch is released, so downloads stay in progress
 * long enough to count how many run at once. The latch is released before the download manager is
 * closed in tearDown, so held handler threads return.
 */
package com.gallavo.torrentplayer.dashboard.setting.general

import android.os.Looper
import app.component.DaggerAppComponent
import app.core.PathStore
import app.torrent.usecase.SettingsRepository
import com.gallavo.torrentplayer.TorrentPlayerApplication
import com.gallavo.torrentplayer.dashboard.setting.general.viewmodel.SettingGeneralViewModel
import com.sun.net.httpserver.HttpServer
import com.tonyodev.fetch2.AbstractFetchListener
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2core.DownloadBlock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * General settings from the started program: the concurrent download limit the screen
 * offers (1 to 10, 5 on a fresh install) is stored in KEY_GENERAL_SETTING, read back the way the
 * next start reads it, and re-applied to the download manager at once; the download folder is
 * stored and becomes the folder downloads are saved to.
 */
@RunWith(RobolectricTestRunner::class)
class SettingGeneralViewModelTest {

    /**
     * Counted down only in tearDown; until then every request to the held path waits for it, for
     * up to ten seconds.
     */
    private val release = CountDownLatch(1)
    private lateinit var server: HttpServer
    private lateinit var app: TorrentPlayerApplication
    /**
     * Filled by a listener as downloads begin, so the test can wait for exactly two starts.
     */
    private val started = mutableListOf<Download>()

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Holds each request until release, then answers with ten zero bytes, so a download counts
        // as started but not finished.
        server.createContext("/held") { exchange ->
            release.await(10, TimeUnit.SECONDS)
            exchange.sendResponseHeaders(200, 10)
            exchange.responseBody.use { it.write(ByteArray(10)) }
        }
        // A cached pool lets several held requests wait at the same time; with a single thread the
        // second download could not start.
        server.executor = Executors.newCachedThreadPool()
        server.start()
        app = RuntimeEnvironment.getApplication() as TorrentPlayerApplication
    }

    @After
    fun tearDown() {
        release.countDown()
        Fetch.getDefaultInstance().close()
        server.stop(0)
    }

    private fun idleUntil(done: () -> Boolean) {
        // Fifteen seconds in all; check throws once the deadline passes.
        val deadline = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // Results posted to the main looper only run when it is idled, so every loop idles it
            // and then sleeps to let background threads move on.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun viewModel(): SettingGeneralViewModel {
        val component = app.getCoreComponent()
        // A new view model on each call reads the stored state again, which is how the tests check
        // reading back.
        return SettingGeneralViewModel(component.getCache(), app, component.getIoDispatcher())
    }

    /** A settings repository built over the stored settings, as the next start builds it. */
    private fun storedSettings() =
        SettingsRepository((app.getCoreComponent() as DaggerAppComponent).settingService.get())

    private fun downloadsWith(fetch: Fetch, status: Status): List<Download> {
        var result: List<Download>? = null
        // The callback sets result; idling the main looper lets it run, and the !! depends on that
        // wait having ended.
        fetch.getDownloadsWithStatus(listOf(status)) { result = it }
        idleUntil { result != null }
        return result!!
    }

    @Test
    fun changedLimitIsStoredAndTheDownloadManagerRunsWithIt() {
        val viewModel = viewModel()
        assertEquals(5, viewModel.getConcurrentLimit().value)
        val before = Fetch.getDefaultInstance()

        viewModel.saveDownloadConcurrentLimit(2)

        // The swap happens inside the save call, before any wait.
        assertTrue(before.isClosed)
        idleUntil { storedSettings().getDownloadConcurrentLimit() == 2 }
        // A fresh view model reports the new limit, so the value was read from storage.
        assertEquals(2, viewModel().getConcurrentLimit().value)

        val fetch = Fetch.getDefaultInstance().addListener(object : AbstractFetchListener() {
            override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) {
                started += download
            }
        })
        val folder = File(app.filesDir, "limit")
        (1..3).forEach {
            // Three held downloads against a limit of two: two should start and the third should
            // wait.
            fetch.enqueue(Request("http://127.0.0.1:${server.address.port}/held", File(folder, "$it.mp4").path))
        }
        idleUntil { started.size == 2 }
        assertEquals(2, downloadsWith(fetch, Status.DOWNLOADING).size)
        // The one left queued is the third enqueued, shown by its file path.
        assertEquals(listOf(File(folder, "3.mp4").path), downloadsWith(fetch, Status.QUEUED).map { it.file })
    }

    @Test
    fun everyLimitTheScreenOffersIsStoredAsIs() {
        val viewModel = viewModel()
        for (limit in 1..10) {
            viewModel.saveDownloadConcurrentLimit(limit)
            // Each limit is awaited before the next is saved, so a slow write cannot be overtaken
            // by the next one.
            idleUntil { storedSettings().getDownloadConcurrentLimit() == limit }
        }
        assertEquals(10, viewModel().getConcurrentLimit().value)
    }

    @Test
    fun chosenFolderIsStoredAndDownloadsGoThere() {
        val folder = File(app.filesDir, "Movies").apply { mkdirs() }
        val viewModel = viewModel()

        viewModel.saveDownloadFolder(folder.path)

        // The folder is checked at once, with no wait, in the view model, the stored settings,
        // PathStore and a new view model.
        assertEquals(folder.path, viewModel.getDownloadFolder().value)
        assertEquals(folder.path, storedSettings().getDownloadLocation())
        assertEquals(folder.path, PathStore.savedPath)
        assertEquals(folder.path, viewModel().getDownloadFolder().value)
    }
}
