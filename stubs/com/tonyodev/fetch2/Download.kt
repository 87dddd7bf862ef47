// Stand-in for the Fetch2 download library: the read-only view of a download handed to listeners
// and query callbacks.
package com.tonyodev.fetch2

import android.net.Uri
import com.tonyodev.fetch2core.Extras

/**
 * Unlike Fetch2's Download, this is neither Parcelable nor Serializable and has no copy() or
 * request.
 */
interface Download {
    val id: Int
    val namespace: String
    val url: String
    /** A file path, or a document URI string for downloads to a secondary volume. */
    val file: String
    val group: Int
    val priority: Priority
    val headers: Map<String, String>
    /** Bytes written so far. */
    val downloaded: Long
    /** Body length in bytes, or -1 while unknown. */
    val total: Long
    val status: Status
    val error: Error
    val networkType: NetworkType
    /** Percent written, or -1 while the total is unknown. */
    val progress: Int
    val created: Long
    val tag: String?
    val enqueueAction: EnqueueAction
    val identifier: Long
    val downloadOnEnqueue: Boolean
    val extras: Extras
    val autoRetryMaxAttempts: Int
    val autoRetryAttempts: Int
    /** [file] as a Uri: parsed when it is a URI string, a file Uri otherwise. */
    val fileUri: Uri
}
