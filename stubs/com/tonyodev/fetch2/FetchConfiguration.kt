// Stand-in for the Fetch2 download library: the settings a Fetch instance is built from (context,
// how many downloads run at once, the downloader that opens connections).
package com.tonyodev.fetch2

import android.content.Context
import app.download.storage.Logger
import com.tonyodev.fetch2core.Downloader

class FetchConfiguration private constructor(
    val appContext: Context,
    /** Names the instance's download database (`<namespace>.db`). */
    val namespace: String,
    /** At most this many downloads read from the network at the same time. */
    val concurrentLimit: Int,
    val httpDownloader: Downloader<*, *>,
    /** Least time between two onProgress reports of one download. */
    val progressReportingIntervalMillis: Long,
    val prioritySort: PrioritySort,
    val logger: Logger,
) {

    class Builder(context: Context) {
        private val appContext = context.applicationContext ?: context
        private var concurrentLimit = 1
        private var httpDownloader: Downloader<*, *>? = null

        fun setDownloadConcurrentLimit(downloadConcurrentLimit: Int): Builder {
            require(downloadConcurrentLimit > 0) { "The concurrent limit must be at least 1, was $downloadConcurrentLimit" }
            concurrentLimit = downloadConcurrentLimit
            return this
        }

        fun setHttpDownloader(downloader: Downloader<*, *>): Builder {
            httpDownloader = downloader
            return this
        }

        fun build(): FetchConfiguration = FetchConfiguration(
            appContext = appContext,
            namespace = "fetch2",
            concurrentLimit = concurrentLimit,
            httpDownloader = checkNotNull(httpDownloader) { "No downloader set: call setHttpDownloader" },
            progressReportingIntervalMillis = 1000L,
            prioritySort = PrioritySort.ASC,
            logger = FetchLogger(),
        )
    }
}

/** Writes the engine's messages to logcat under the tag "fetch2". */
class FetchLogger(private var enabled: Boolean = true) : Logger {
    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun logDebug(message: String?) {
        if (enabled) android.util.Log.d(TAG, message.orEmpty())
    }

    override fun logInfo(message: String?) {
        if (enabled) android.util.Log.i(TAG, message.orEmpty())
    }

    override fun logError(message: String?, throwable: Throwable?) {
        if (enabled) android.util.Log.e(TAG, message.orEmpty(), throwable)
    }

    override fun logWarning(message: String?, throwable: Throwable?) {
        if (enabled) android.util.Log.w(TAG, message.orEmpty(), throwable)
    }

    private companion object {
        const val TAG = "fetch2"
    }
}
