/*
 * Adds variants of the per-download callbacks that also carry an int id and a ListenerInfo, so an
 * implementation can tell events apart by id and listener data as well as by download.
 */
package app.fetch.support

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2core.DownloadBlock

/**
 * Download callbacks that also carry an id and the listener info of the caller.
 */
interface ExtendedDownloadListener : DownloadEventListener {

    fun onProgressUpdate(id: Int, download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long, meta: ListenerInfo)

    /**
     * Blocks arrive as a list with one measured speed for the whole batch.
     */
    fun onBlockBatch(id: Int, download: Download, blocks: List<DownloadBlock>, measuredSpeedBytesPerSecond: Int, meta: ListenerInfo)

    fun onStarted(id: Int, download: Download, meta: ListenerInfo)

    fun onQueued(id: Int, download: Download, meta: ListenerInfo)

    fun onPaused(id: Int, download: Download, meta: ListenerInfo)

    fun onRestarted(id: Int, download: Download, isBatchStart: Boolean, meta: ListenerInfo)

    fun onBlockUpdated(id: Int, download: Download, downloadBlock: DownloadBlock, totalBlocks: Int, meta: ListenerInfo)

    fun onCancelled(id: Int, download: Download, meta: ListenerInfo)

    fun onRemoved(id: Int, download: Download, meta: ListenerInfo)

    fun onCompleted(id: Int, download: Download, meta: ListenerInfo)

    fun onAdded(id: Int, download: Download, meta: ListenerInfo)

    fun onDeleted(id: Int, download: Download, meta: ListenerInfo)

    /**
     * throwable may be null when the failure has only an Error reason.
     */
    fun onError(id: Int, download: Download, reason: Error, throwable: Throwable?, meta: ListenerInfo)
}
