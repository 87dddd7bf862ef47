// Stand-in for the Fetch2 download library: the stored record of a download, one row of the
// `requests` table read and written by the app's RequestDaoImpl.
package com.tonyodev.fetch2.database

import android.net.Uri
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.EnqueueAction
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2core.Extras
import java.io.File

open class DownloadInfo : Download {
    override var id: Int = 0
    override var namespace: String = ""
    override var url: String = ""
    override var file: String = ""
    override var group: Int = 0
    override var priority: Priority = Priority.NORMAL
    override var headers: Map<String, String> = emptyMap()
    override var downloaded: Long = 0L
    override var total: Long = -1L
    override var status: Status = Status.NONE
    override var error: Error = Error.NONE
    override var networkType: NetworkType = NetworkType.ALL
    override var created: Long = System.currentTimeMillis()
    override var tag: String? = null
    /**
     * Fetch2 defaults this to UPDATE_ACCORDINGLY.
     */
    override var enqueueAction: EnqueueAction = EnqueueAction.REPLACE_EXISTING
    override var identifier: Long = 0L
    override var downloadOnEnqueue: Boolean = true
    override var extras: Extras = Extras(emptyMap())
    override var autoRetryMaxAttempts: Int = 0
    override var autoRetryAttempts: Int = 0

    override val progress: Int
        get() = when {
            // Here a completed download of unknown size reads 100; Fetch2 gives -1 for any total
            // below 1.
            total <= 0L -> if (status == Status.COMPLETED) 100 else -1
            downloaded >= total -> 100
            else -> ((downloaded * 100) / total).toInt()
        }

    override val fileUri: Uri
        get() = if (file.contains("://")) Uri.parse(file) else Uri.fromFile(File(file))

    /** A detached copy, so a listener never sees the engine change a record it was handed. */
    fun copy(): DownloadInfo {
        val source = this
        return DownloadInfo().apply {
            id = source.id; namespace = source.namespace; url = source.url; file = source.file
            group = source.group; priority = source.priority; headers = source.headers
            downloaded = source.downloaded; total = source.total; status = source.status
            error = source.error; networkType = source.networkType; created = source.created
            tag = source.tag; enqueueAction = source.enqueueAction; identifier = source.identifier
            downloadOnEnqueue = source.downloadOnEnqueue; extras = source.extras
            autoRetryMaxAttempts = source.autoRetryMaxAttempts; autoRetryAttempts = source.autoRetryAttempts
        }
    }

    /**
     * Only these fields count here, so records that differ only in, say, priority or tag are
     * equal; Fetch2 compares every field.
     */
    override fun equals(other: Any?): Boolean =
        other is DownloadInfo && other.id == id && other.status == status && other.downloaded == downloaded &&
            other.total == total && other.file == file && other.url == url && other.error == error

    override fun hashCode(): Int = id * 31 + status.hashCode()

    override fun toString(): String = "Download(id=$id, url=$url, file=$file, status=$status, downloaded=$downloaded, total=$total, error=$error)"
}
