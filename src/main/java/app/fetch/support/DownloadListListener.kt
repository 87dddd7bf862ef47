package app.fetch.support

import app.download.storage.ResultListener
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2core.Reason

/**
 * Receives the current list of downloads.
 */
interface DownloadListListener : ResultListener<List<Download>> {

    /**
     * Called with all current downloads, the download concerned and the reason of the report.
     */
    fun onListError(downloads: List<Download>, download: Download, reason: Reason)
}
