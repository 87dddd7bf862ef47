// Stand-in for the Fetch2 download library: the download manager the app talks to. A Fetch
// instance keeps its downloads in a Room database (the app's RequestDaoImpl), reads them over HTTP
// with the configured downloader on background threads, at most `concurrentLimit` at a time, and
// reports each change to its listeners on the main thread.
package com.tonyodev.fetch2

import com.tonyodev.fetch2core.Func

/**
 * Only a few of Fetch2's calls exist here: no pause, resume or cancel, and no overloads taking
 * result callbacks.
 */
interface Fetch {

    /** True once [close] was called; a closed instance takes no more calls. */
    val isClosed: Boolean

    /** Records [request] and queues it; a download to the same file is replaced (EnqueueAction). */
    fun enqueue(request: Request): Fetch

    /** Queues a failed or cancelled download again. */
    fun retry(id: Int): Fetch

    /** Stops the download and drops its record; the file stays. */
    fun remove(id: Int): Fetch

    /** Stops the download and drops its record and its file. */
    fun delete(id: Int): Fetch

    /** Hands the downloads in any of [statuses] to [func] on the main thread. */
    fun getDownloadsWithStatus(statuses: List<Status>, func: Func<List<Download>>): Fetch

    fun addListener(listener: FetchListener): Fetch

    fun removeListener(listener: FetchListener): Fetch

    /** Changes how many downloads run at once; running ones are not stopped when it is lowered. */
    fun setGlobalDownloadConcurrentLimit(downloadConcurrentLimit: Int): Fetch

    /**
     * Stops the running downloads (they are queued again for the next instance, which resumes
     * them) and closes the database.
     */
    fun close()

    companion object Impl {
        private val lock = Any()
        private var defaultConfiguration: FetchConfiguration? = null
        private var defaultInstance: Fetch? = null

        /** The configuration the next default instance is built from. */
        @JvmStatic
        fun setDefaultInstanceConfiguration(fetchConfiguration: FetchConfiguration) {
            synchronized(lock) {
                defaultConfiguration = fetchConfiguration
            }
        }

        /** The shared instance; a new one is built from the default configuration when none is open. */
        @JvmStatic
        fun getDefaultInstance(): Fetch = synchronized(lock) {
            // With no configuration set this throws IllegalStateException, where Fetch2 throws its
            // FetchException.
            val configuration = checkNotNull(defaultConfiguration) {
                "No default configuration: call setDefaultInstanceConfiguration first"
            }
            defaultInstance?.takeUnless { it.isClosed } ?: FetchImpl(configuration).also { defaultInstance = it }
        }
    }
}
