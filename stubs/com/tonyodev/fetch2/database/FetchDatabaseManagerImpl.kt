// Stand-in for the Fetch2 download library: the store of download records over the Room
// DownloadDatabase, in the shape of the app's DownloadDatabase2 interface (which the app's
// SynchronizedDownloadDatabase wraps).
package com.tonyodev.fetch2.database

import android.content.Context
import androidx.room.Room
import app.download.storage.Logger
import app.fetch.db.DownloadDatabase2
import com.tonyodev.fetch2.PrioritySort
import com.tonyodev.fetch2.Status

/** Opens `<namespace>.db`; every call runs on the caller's thread, which must not be the main one. */
class FetchDatabaseManagerImpl(
    context: Context,
    namespace: String,
    private val logger: Logger,
) : DownloadDatabase2<DownloadInfo> {

    private val database = Room.databaseBuilder(context, DownloadDatabase::class.java, "$namespace.db")
        .addMigrations(*DownloadDatabase.getMigrations())
        .build()
    private val requestDao = database.requestDao()
    private var listener: DownloadDatabase2.Listener<DownloadInfo>? = null

    /** Inserts the record, or updates it when its id is stored; the flag tells whether it was new. */
    override fun upsert(requestInfos: DownloadInfo): Pair<DownloadInfo, Boolean> {
        val isNew = requestDao.getByIds(listOf(requestInfos.id)).isEmpty()
        if (isNew) requestDao.insert(requestInfos) else requestDao.update(requestInfos)
        listener?.onChange(requestInfos)
        return Pair(requestInfos, isNew)
    }

    /** Writes the record over the stored one of the same id. */
    override fun replace(oldRequestInfo: DownloadInfo) = update(oldRequestInfo)

    override fun addListener(listener: DownloadDatabase2.Listener<DownloadInfo>) {
        this.listener = listener
    }

    override fun get(): List<DownloadInfo> = requestDao.get()

    override fun getByIds(ids: List<Int>): List<DownloadInfo> = requestDao.getByIds(ids)

    override fun getByFile(file: String): DownloadInfo? = requestDao.getByFile(file)

    override fun getByStatuses(statuses: List<Status>): List<DownloadInfo> = requestDao.getByStatuses(statuses)

    /** The queued downloads, highest priority first, then oldest (ASC) or newest (DESC) first. */
    override fun getSorted(sort: PrioritySort): List<DownloadInfo> = when (sort) {
        PrioritySort.ASC -> requestDao.getByStatusAscending(Status.QUEUED)
        PrioritySort.DESC -> requestDao.getByStatusDescending(Status.QUEUED)
    }

    override fun getFirst(): DownloadInfo? = requestDao.get().firstOrNull()

    override fun getByGroup(groupId: Int): List<DownloadInfo> = requestDao.getByGroup(groupId)

    /** How many downloads wait to start: queued ones, plus added-only ones when [reverse] is set. */
    override fun getCount(reverse: Boolean): Long {
        val statuses = if (reverse) listOf(Status.QUEUED, Status.ADDED) else listOf(Status.QUEUED)
        return requestDao.getByStatuses(statuses).size.toLong()
    }

    override fun update(downloadInfo: DownloadInfo) {
        requestDao.update(downloadInfo)
        listener?.onChange(downloadInfo)
    }

    override fun updateAll(downloadInfos: List<DownloadInfo>) {
        requestDao.updateAll(downloadInfos)
        downloadInfos.forEach { listener?.onChange(it) }
    }

    override fun delete(downloadInfo: DownloadInfo) = requestDao.delete(downloadInfo)

    override fun deleteAll(downloadInfos: List<DownloadInfo>) = requestDao.deleteAll(downloadInfos)

    override fun clearAll() = database.clearAllTables()

    override fun getListener(): DownloadDatabase2.Listener<DownloadInfo>? = listener

    override fun getSession(): Logger = logger

    override fun close() {
        if (database.isOpen) database.close()
        logger.logDebug("fetch2: database closed")
    }
}
