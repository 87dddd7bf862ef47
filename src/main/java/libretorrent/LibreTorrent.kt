/*
 * A process-wide holder: setAppContext stores the application context, and reading appContext
 * before that throws IllegalStateException.
 */
package libretorrent

import android.content.Context

/**
 * Holds the application context for the torrent layer; the Application sets it at start.
 */
object LibreTorrent {

    private var context: Context? = null

    @JvmStatic
    fun setAppContext(context: Context) {
        // Keeping applicationContext holds no activity alive, even when an activity is passed in.
        this.context = context.applicationContext
    }

    @JvmStatic
    val appContext: Context
        get() = context ?: throw IllegalStateException("LibreTorrent.setAppContext has not been called")
}
