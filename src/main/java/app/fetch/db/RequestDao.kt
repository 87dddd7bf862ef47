/*
 * Lists the row-level operations on DownloadInfo records: insert returning a Long, lookups by
 * file, id list, group and status, per-status lookups in ascending and descending variants, and
 * single or bulk update and delete.
 */
package app.fetch.db

import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2.database.DownloadInfo

interface RequestDao {
    fun insert(request: DownloadInfo): Long
    fun get(): List<DownloadInfo>
    fun getByStatusAscending(status: Status): List<DownloadInfo>
    fun getByFile(file: String): DownloadInfo?
    fun getByIds(ids: List<Int>): List<DownloadInfo>
    fun getByStatuses(statuses: List<Status>): List<DownloadInfo>
    fun getByStatusDescending(status: Status): List<DownloadInfo>
    fun getByGroup(groupId: Int): List<DownloadInfo>
    fun update(request: DownloadInfo)
    fun updateAll(requests: List<DownloadInfo>)
    fun delete(request: DownloadInfo)
    fun deleteAll(requests: List<DownloadInfo>)
}
