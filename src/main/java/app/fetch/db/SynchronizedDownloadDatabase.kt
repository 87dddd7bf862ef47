/*
 * The monitor used is the delegate object itself, so any other code that synchronizes on that same
 * instance also waits on, and blocks, this wrapper. Java monitors are reentrant, so if the
 * delegate calls a listener on the same thread while the lock is held, that listener can call this
 * wrapper again without deadlocking. Writes, reads, listener registration, clearAll and close all
 * share this one lock, so none of them overlap when made through the wrapper.
 */
package app.fetch.db

import app.download.storage.Logger
import com.tonyodev.fetch2.PrioritySort
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2.database.DownloadInfo
import kotlin.Pair

/**
 * A wrapper around [DownloadDatabase2] that runs each call on the delegate while
 * holding the delegate's lock, so only one thread uses it at a time.
 * [getSession] does not take the lock.
 */
class SynchronizedDownloadDatabase(
    private val delegate: DownloadDatabase2<DownloadInfo>
) : DownloadDatabase2<DownloadInfo> {

    override fun upsert(requestInfos: DownloadInfo): Pair<DownloadInfo, Boolean> {
        // Returning from inside the synchronized block releases the monitor on exit, including
        // when the delegate throws.
        synchronized(delegate) {
            return delegate.upsert(requestInfos)
        }
    }

    override fun replace(oldRequestInfo: DownloadInfo) {
        synchronized(delegate) {
            delegate.replace(oldRequestInfo)
        }
    }

    /**
     * Registration is serialized with writes, so a listener is added either before or after any
     * given write made through this wrapper, never during it.
     */
    override fun addListener(listener: DownloadDatabase2.Listener<DownloadInfo>) {
        synchronized(delegate) {
           delegate.addListener(listener)
        }
    }

    override fun get(): List<DownloadInfo> {
        synchronized(delegate) {
            return delegate.get()
        }
    }

    override fun getByIds(ids: List<Int>): List<DownloadInfo> {
        synchronized(delegate) {
           return delegate.getByIds(ids)
        }
    }

    override fun getByFile(file: String): DownloadInfo? {
        synchronized(delegate) {
            return delegate.getByFile(file)
        }
    }

    override fun getByStatuses(statuses: List<Status>): List<DownloadInfo> {
        synchronized(delegate) {
            return delegate.getByStatuses(statuses)
        }
    }

    override fun getSorted(sort: PrioritySort): List<DownloadInfo> {
        synchronized(delegate) {
            return delegate.getSorted(sort)
        }
    }

    /**
     * Runs under the lock, so it cannot overlap a write made through this wrapper on another
     * thread.
     */
    override fun getFirst(): DownloadInfo? {
        synchronized(delegate) {
            return delegate.getFirst()
        }
    }

    override fun getByGroup(groupId: Int): List<DownloadInfo> {
        synchronized(delegate) {
            return delegate.getByGroup(groupId)
        }
    }

    override fun getCount(reverse: Boolean): Long {
        synchronized(delegate) {
            return delegate.getCount(reverse)
        }
    }

    override fun update(downloadInfo: DownloadInfo) {
        synchronized(delegate) {
            delegate.update(downloadInfo)
        }
    }

    /**
     * The whole list goes to the delegate under one hold of the lock, so no other call through
     * this wrapper can run between its items.
     */
    override fun updateAll(downloadInfos: List<DownloadInfo>) {
        synchronized(delegate) {
            delegate.updateAll(downloadInfos)
        }
    }

    override fun delete(downloadInfo: DownloadInfo) {
        synchronized(delegate) {
            delegate.delete(downloadInfo)
        }
    }

    override fun deleteAll(downloadInfos: List<DownloadInfo>) {
        synchronized(delegate) {
            delegate.deleteAll(downloadInfos)
        }
    }

    /**
     * Other calls through this wrapper wait until clearing finishes, so none of them see a partly
     * cleared database.
     */
    override fun clearAll() {
        synchronized(delegate) {
            delegate.clearAll()
        }
    }

    override fun getListener(): DownloadDatabase2.Listener<DownloadInfo>? {
        synchronized(delegate) {
            return delegate.getListener()
        }
    }

    override fun getSession(): Logger {
        return session
    }

    /**
     * Close waits for any call already in progress through the wrapper before closing the
     * delegate.
     */
    override fun close() {
        synchronized(delegate) {
            delegate.close()
        }
    }

    /**
     * Set once at construction, so getSession keeps returning the Logger the delegate gave then,
     * even if the delegate's session changes later.
     */
    private val session = delegate.getSession()
}
