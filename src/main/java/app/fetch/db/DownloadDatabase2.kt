/*
 * Declares the storage contract for download records of type T: upsert and replace, lookups by id,
 * file, status, group and priority order, a count, single and bulk update and delete, and
 * clearAll. It also carries a change listener and a Logger session. It is Closeable, so callers
 * release it with close when done.
 */
package app.fetch.db

import app.download.storage.Logger
import com.tonyodev.fetch2.PrioritySort
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2.database.DownloadInfo
import java.io.Closeable
import kotlin.Pair

interface DownloadDatabase2<T : DownloadInfo> : Closeable {

    fun upsert(requestInfos: T): Pair<T, Boolean>

    fun replace(oldRequestInfo: T)

    fun addListener(listener: Listener<T>)

    fun get(): List<T>

    fun getByIds(ids: List<Int>): List<T>

    fun getByFile(file: String): T?

    fun getByStatuses(statuses: List<Status>): List<T>

    fun getSorted(sort: PrioritySort): List<T>

    fun getFirst(): T?

    fun getByGroup(groupId: Int): List<T>

    fun getCount(reverse: Boolean): Long

    fun update(downloadInfo: T)

    fun updateAll(downloadInfos: List<T>)

    fun delete(downloadInfo: T)

    fun deleteAll(downloadInfos: List<T>)

    /**
     * Callback that receives one changed record; the implementation decides when onChange is
     * called.
     */
    interface Listener<T: DownloadInfo> {
        fun onChange(record: T)
    }

    fun clearAll()

    fun getListener(): Listener<T>?

    fun getSession(): Logger
}
