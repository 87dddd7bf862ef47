/*
 * Declares one callback per Fetch download event, each taking the affected download plus any
 * speed, progress, block or error detail.
 */
package app.fetch.support

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2core.DownloadBlock

/**
 * Callbacks for the state changes of a single download.
 */
interface DownloadEventListener {

    /**
     * Speed is given in bytes per second as an Int, while onProgress uses Long.
     */
    fun onBlocksUpdated(download: Download, blocksAffected: List<DownloadBlock>, measuredSpeedBytesPerSecond: Int)

    fun onFailed(download: Download, reason: Error, throwable: Throwable?)

    fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long)

    fun onBlockProgress(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int)

    fun onWaiting(download: Download)

    fun onResumed(download: Download)

    fun onPending(download: Download)

    fun onCancelledDownload(download: Download)

    fun onDeletedDownload(download: Download)

    fun onAddedDownload(download: Download)

    fun onCompletedDownload(download: Download)

    fun onRemovedDownload(download: Download)

    /**
     * Reports a selection change for a download rather than a transfer event.
     */
    fun onDownloadChecked(download: Download, isSelected: Boolean)
}
