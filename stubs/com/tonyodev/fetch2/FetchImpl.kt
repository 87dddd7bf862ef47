// Stand-in for the Fetch2 download library: the engine behind Fetch. Every state change runs on one
// scheduler thread (shared by all instances, so a closed instance's teardown finishes before a new
// instance starts); bodies are read on worker threads through the configured Downloader and
// written with the app's FileUtilsKt writers; records go through the app's
// SynchronizedDownloadDatabase over a FetchDatabaseManagerImpl.
package com.tonyodev.fetch2

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.download.storage.CancellationCheck
import app.download.storage.createFileOrUri
import app.download.storage.deleteFileOrUri
import app.download.storage.isUri
import app.download.storage.openWriterForPath
import app.fetch.db.DownloadDatabase2
import app.fetch.db.SynchronizedDownloadDatabase
import com.tonyodev.fetch2.database.DownloadInfo
import com.tonyodev.fetch2.database.FetchDatabaseManagerImpl
import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2core.Downloader
import com.tonyodev.fetch2core.Func
import com.tonyodev.fetch2core.OutputResourceWrapper
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Starts queued downloads without looking at the network; Fetch2's engine holds a download until
 * its NetworkType is available.
 */
internal class FetchImpl(private val configuration: FetchConfiguration) : Fetch {

    private val context = configuration.appContext
    private val logger = configuration.logger
    private val downloader = configuration.httpDownloader
    private val uiHandler = Handler(Looper.getMainLooper())
    private val listeners = CopyOnWriteArraySet<FetchListener>()

    /** Downloads reading from the network, by id. Touched on the scheduler thread only. */
    private val running = HashMap<Int, Task>()
    private var concurrentLimit = configuration.concurrentLimit
    private lateinit var database: DownloadDatabase2<DownloadInfo>

    @Volatile
    private var closed = false
    override val isClosed: Boolean get() = closed

    init {
        onScheduler {
            database = SynchronizedDownloadDatabase(FetchDatabaseManagerImpl(context, configuration.namespace, logger))
            // Downloads that were running when the previous instance closed are queued again.
            val interrupted = database.getByStatuses(listOf(Status.DOWNLOADING))
            interrupted.forEach { it.status = Status.QUEUED }
            database.updateAll(interrupted)
            startNext()
        }
    }

    override fun enqueue(request: Request): Fetch = command {
        // REPLACE_EXISTING: an earlier download to the same file, or of the same id, is stopped and
        // its record dropped; the new one starts its file over.
        val earlier = (listOfNotNull(database.getByFile(request.file)) + database.getByIds(listOf(request.id)))
            .distinctBy { it.id }
        var previousTask: Task? = null
        earlier.forEach { old ->
            running.remove(old.id)?.let { it.stop(); previousTask = it }
            database.delete(old)
        }
        val info = DownloadInfo().apply {
            id = request.id
            namespace = configuration.namespace
            url = request.url
            file = request.file
            priority = request.priority
            headers = request.headers.toMap()
            enqueueAction = request.enqueueAction
            status = Status.QUEUED
        }
        database.upsert(info)
        val snapshot = info.copy()
        // Only onQueued is sent here, with waitingOnNetwork always false; Fetch2 reports onAdded
        // first.
        notifyListeners { it.onQueued(snapshot, false) }
        startNext(previousTask)
    }

    override fun retry(id: Int): Fetch = command {
        val info = database.getByIds(listOf(id)).firstOrNull()
        if (info != null && (info.status == Status.FAILED || info.status == Status.CANCELLED)) {
            info.status = Status.QUEUED
            info.error = Error.NONE
            database.update(info)
            val snapshot = info.copy()
            notifyListeners { it.onQueued(snapshot, false) }
            startNext()
        }
    }

    override fun remove(id: Int): Fetch = command { drop(id, deleteFile = false) }

    override fun delete(id: Int): Fetch = command { drop(id, deleteFile = true) }

    override fun getDownloadsWithStatus(statuses: List<Status>, func: Func<List<Download>>): Fetch = command {
        val downloads: List<Download> = database.getByStatuses(statuses)
        uiHandler.post { func.call(downloads) }
    }

    override fun addListener(listener: FetchListener): Fetch {
        checkOpen()
        listeners.add(listener)
        return this
    }

    override fun removeListener(listener: FetchListener): Fetch {
        listeners.remove(listener)
        return this
    }

    override fun setGlobalDownloadConcurrentLimit(downloadConcurrentLimit: Int): Fetch = command {
        // A limit below 1 fails here on the scheduler thread and is only logged, so the caller
        // gets no exception; Fetch2 checks the limit before returning and throws to the caller.
        require(downloadConcurrentLimit > 0) { "The concurrent limit must be at least 1" }
        concurrentLimit = downloadConcurrentLimit
        startNext()
    }

    override fun close() {
        if (closed) return
        closed = true
        onScheduler {
            running.values.forEach { task ->
                task.stop()
                task.info.status = Status.QUEUED
                task.info.downloaded = task.downloaded
                database.update(task.info)
            }
            running.clear()
            database.close()
        }
    }

    /**
     * A closed instance throws IllegalStateException here; Fetch2 throws its FetchException.
     */
    private fun checkOpen() = check(!closed) { "This Fetch instance is closed" }

    private fun command(action: () -> Unit): Fetch {
        checkOpen()
        onScheduler(action)
        return this
    }

    private fun onScheduler(action: () -> Unit) {
        scheduler.execute {
            try {
                action()
            } catch (e: Exception) {
                logger.logError("fetch2: scheduler step failed", e)
            }
        }
    }

    private fun notifyListeners(event: (FetchListener) -> Unit) {
        uiHandler.post { listeners.forEach(event) }
    }

    /** Starts queued downloads, highest priority first, while fewer than the limit run. */
    private fun startNext(previousTask: Task? = null) {
        if (closed || running.size >= concurrentLimit) return
        database.getSorted(configuration.prioritySort)
            .filter { it.id !in running }
            .take(concurrentLimit - running.size)
            .forEach { start(it, previousTask) }
    }

    private fun start(info: DownloadInfo, previousTask: Task?) {
        info.status = Status.DOWNLOADING
        database.update(info)
        val task = Task(info, previousTask?.takeIf { it.info.file == info.file })
        running[info.id] = task
        val snapshot = info.copy()
        val block = task.block()
        notifyListeners { it.onStarted(snapshot, listOf(block), 1) }
        workers.execute(task)
    }

    private fun drop(id: Int, deleteFile: Boolean) {
        val info = database.getByIds(listOf(id)).firstOrNull() ?: return
        running.remove(id)?.stop()
        database.delete(info)
        if (deleteFile) deleteFileOrUri(info.file, context)
        info.status = if (deleteFile) Status.DELETED else Status.REMOVED
        val snapshot = info.copy()
        notifyListeners { if (deleteFile) it.onDeleted(snapshot) else it.onRemoved(snapshot) }
        startNext()
    }

    /** Stores the bytes a running task has written and reports them. */
    private fun onTaskProgress(task: Task, bytesPerSecond: Long) = onScheduler {
        if (running[task.info.id] !== task) return@onScheduler
        task.info.downloaded = task.downloaded
        task.info.total = task.total
        database.update(task.info)
        val snapshot = task.info.copy()
        val block = task.block()
        val eta = if (task.total > 0 && bytesPerSecond > 0) (task.total - task.downloaded) * 1000 / bytesPerSecond else -1L
        notifyListeners {
            it.onDownloadBlockUpdated(snapshot, block, 1)
            it.onProgress(snapshot, eta, bytesPerSecond)
        }
    }

    /** Records how a task ended: COMPLETED without [error], FAILED with it. */
    private fun onTaskEnded(task: Task, error: Error?, throwable: Throwable?) = onScheduler {
        if (running[task.info.id] !== task) return@onScheduler
        running.remove(task.info.id)
        val info = task.info
        info.downloaded = task.downloaded
        info.total = if (error == null) task.downloaded else task.total
        info.status = if (error == null) Status.COMPLETED else Status.FAILED
        info.error = error ?: Error.NONE
        database.update(info)
        val snapshot = info.copy()
        if (error == null) {
            notifyListeners { it.onCompleted(snapshot) }
        } else {
            logger.logError("fetch2: download ${info.id} of ${info.url} failed with $error", throwable)
            notifyListeners { it.onError(snapshot, error, throwable) }
        }
        startNext()
    }

    /** Reads one download's body into its file, resuming from the stored byte count when the server serves ranges. */
    private inner class Task(val info: DownloadInfo, private val previous: Task?) : Runnable, CancellationCheck {
        @Volatile var downloaded: Long = info.downloaded
        @Volatile var total: Long = info.total
        @Volatile private var stopped = false
        private val finished = CountDownLatch(1)

        fun stop() {
            stopped = true
        }

        override fun isCancelled(): Boolean = stopped

        fun block() = DownloadBlock(info.id, 0, 0L, total, downloaded)

        override fun run() {
            var response: Downloader.Response? = null
            var writer: OutputResourceWrapper? = null
            try {
                // A replaced download to the same file must stop writing before this one starts.
                previous?.finished?.await(10, TimeUnit.SECONDS)
                val headers = info.headers.toMutableMap()
                if (downloaded > 0) headers["Range"] = "bytes=$downloaded-"
                val request = Downloader.ServerRequest(info.id, info.url, headers, info.file)
                response = downloader.execute(request, this)
                if (stopped) return
                if (response == null) return onTaskEnded(this, Error.EMPTY_RESPONSE_FROM_SERVER, null)
                if (!response.isSuccessful) {
                    val error = if (response.code == HttpURLConnection.HTTP_NOT_FOUND) Error.HTTP_NOT_FOUND else Error.REQUEST_NOT_SUCCESSFUL
                    return onTaskEnded(this, error, IOException("HTTP ${response.code}: ${response.errorResponse.orEmpty()}"))
                }
                val body = response.byteStream ?: return onTaskEnded(this, Error.EMPTY_RESPONSE_FROM_SERVER, null)
                // Only a partial answer continues the stored bytes; a full one starts the file over.
                val offset = if (response.code == HttpURLConnection.HTTP_PARTIAL) downloaded else 0L
                if (offset == 0L && !info.file.isUri()) deleteFileOrUri(info.file, context)
                createFileOrUri(info.file, false, context)
                writer = openWriterForPath(info.file, context.contentResolver)
                writer.setWriteOffset(offset)
                downloaded = offset
                total = if (response.contentLength > 0) offset + response.contentLength else -1L
                val buffer = ByteArray(downloader.getRequestBufferSize(request))
                var lastReport = SystemClock.elapsedRealtime()
                var bytesAtLastReport = downloaded
                while (!stopped) {
                    val read = body.read(buffer)
                    if (read == -1) break
                    writer.write(buffer, 0, read)
                    downloaded += read
                    val now = SystemClock.elapsedRealtime()
                    if (now - lastReport >= configuration.progressReportingIntervalMillis) {
                        writer.flush()
                        onTaskProgress(this, (downloaded - bytesAtLastReport) * 1000 / (now - lastReport))
                        lastReport = now
                        bytesAtLastReport = downloaded
                    }
                }
                writer.flush()
                if (stopped) return
                if (total > 0 && downloaded < total) {
                    return onTaskEnded(this, Error.UNKNOWN_IO_ERROR, IOException("Body ended after $downloaded of $total bytes"))
                }
                onTaskEnded(this, null, null)
            } catch (e: Exception) {
                if (!stopped) onTaskEnded(this, errorOf(e), e)
            } finally {
                try {
                    writer?.close()
                } catch (_: IOException) {
                }
                response?.let { downloader.disconnect(it) }
                finished.countDown()
            }
        }
    }

    private fun errorOf(e: Exception): Error = when (e) {
        is SocketTimeoutException -> Error.CONNECTION_TIMED_OUT
        is UnknownHostException -> Error.UNKNOWN_HOST
        is IOException -> Error.UNKNOWN_IO_ERROR
        else -> Error.UNKNOWN
    }

    private companion object {
        val scheduler = Executors.newSingleThreadExecutor { Thread(it, "fetch2-scheduler").apply { isDaemon = true } }
        val workers = Executors.newCachedThreadPool { Thread(it, "fetch2-download").apply { isDaemon = true } }
    }
}
