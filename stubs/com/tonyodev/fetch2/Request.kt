// Stand-in for the Fetch2 download library: what the app enqueues, a URL to download into a file
// path or document URI string.
package com.tonyodev.fetch2

/**
 * [id] is derived from [url] and [file], so enqueueing the same pair twice names the same download.
 * [headers] are sent with the request; the app adds to them after construction.
 */
open class Request(val url: String, val file: String) {

    val id: Int = url.hashCode() * 31 + file.hashCode()

    val headers: MutableMap<String, String> = mutableMapOf()

    var priority: Priority = Priority.NORMAL

    /**
     * Defaults to REPLACE_EXISTING here; Fetch2 defaults to UPDATE_ACCORDINGLY.
     */
    var enqueueAction: EnqueueAction = EnqueueAction.REPLACE_EXISTING

    override fun toString(): String = "Request(id=$id, url=$url, file=$file)"
}
