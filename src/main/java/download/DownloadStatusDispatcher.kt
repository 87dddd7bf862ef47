/*
 * Keeps the latest list of downloads, splits it into one list per status, and passes update events
 * to the registered listeners on the main thread. onUpdate stores the list before it notifies
 * anyone, so the status lists are already current when listeners run. Block-progress updates only
 * refresh the lists and reach no listener.
 */
package download

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2core.Reason
import executor.AppExecutors
import observer.DownloadStatusListener
import observer.DownloadStatusObserver

class DownloadStatusDispatcher(
    appVersion: Int,
    appName: String,
) : DownloadStatusObserver {

    /**
     * Listeners are iterated while holding a lock on this set, so any code that changes the set
     * should lock the same object.
     */
    private val listeners = mutableSetOf<DownloadStatusListener>()

    // Setting the full list also regroups it by status.
    @Volatile
    override var downloads: List<Download> = emptyList()
        set(value) {
            // Each filter is one pass over the list. A download whose status is not one of the
            // nine checked here appears in none of the sub-lists.
            field = value
            queued = value.filter { it.status == Status.QUEUED }
            added = value.filter { it.status == Status.ADDED }
            paused = value.filter { it.status == Status.PAUSED }
            downloading = value.filter { it.status == Status.DOWNLOADING }
            completed = value.filter { it.status == Status.COMPLETED }
            cancelled = value.filter { it.status == Status.CANCELLED }
            failed = value.filter { it.status == Status.FAILED }
            deleted = value.filter { it.status == Status.DELETED }
            removed = value.filter { it.status == Status.REMOVED }
        }

    override var queued: List<Download> = emptyList()
    override var added: List<Download> = emptyList()
    override var paused: List<Download> = emptyList()
    override var downloading: List<Download> = emptyList()
    override var completed: List<Download> = emptyList()
    override var cancelled: List<Download> = emptyList()
    override var failed: List<Download> = emptyList()
    override var deleted: List<Download> = emptyList()
    override var removed: List<Download> = emptyList()

    fun onUpdate(list: List<Download>, download: Download?, reason: Reason) {
        downloads = list
        // Block updates can arrive very often, so the lists are refreshed but no main-thread work
        // is posted for them.
        if (reason == Reason.DOWNLOAD_BLOCK_UPDATED) {
            return
        }
        // The posted lambda captures this call's list, download and reason, so listeners get these
        // values even if the list is replaced before the post runs.
        AppExecutors.mainHandler().post {
            synchronized(listeners) {
                listeners.forEach {
                    it.onUpdate(list, reason)

                    // For each listener, onUpdate always runs first, and onDownloadUpdate follows
                    // only when the event names one download.
                    if (download != null) {
                        it.onDownloadUpdate(list, download, reason)
                    }
                }
            }
        }
    }
}
