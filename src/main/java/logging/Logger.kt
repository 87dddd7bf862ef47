/*
 * Sends all messages to android.util.Log under the "TorrentPlayer" tag. The aliases all end in
 * debug or error, so only the debug, info and error levels are used.
 */
package logging

import android.util.Log

/**
 * The app's logger: every message goes to logcat under one tag.
 */
object Logger {
    private const val TAG = "TorrentPlayer"

    @JvmStatic
    fun d(message: Any?) = debug(message)

    @JvmStatic
    fun debug(message: Any?) {
        // A null message is logged as the text "null".
        Log.d(TAG, message.toString())
    }

    @JvmStatic
    fun log(message: Any?) = debug(message)

    @JvmStatic
    fun logd(message: Any?) = debug(message)

    @JvmStatic
    fun logTest(message: Any?) = debug(message)

    @JvmStatic
    fun info(message: Any?) {
        Log.i(TAG, message.toString())
    }

    @JvmStatic
    fun error(message: Any?) {
        Log.e(TAG, message.toString())
    }

    @JvmStatic
    fun logError(message: Any?) = error(message)

    @JvmStatic
    fun logException(throwable: Throwable?) {
        Log.e(TAG, throwable?.message, throwable)
    }
}
