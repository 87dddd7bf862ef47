/*
 * Wraps the shared event sender behind three call shapes; each one builds a parameter map and
 * sends one event.
 */
package common

import android.content.Context
import app.core.Analytics as EventSender

/**
 * The app's event log: named events, optionally with a message (an error text) or a content type,
 * all sent through the app's analytics sender. Parameters without a value are left out.
 */
class Analytics(context: Context) {
    private val sender = EventSender.getInstance(context)

    fun logEvent(event: String, message: String? = null) {
        sender.sendEvent(event, params(MESSAGE to message))
    }

    fun logContentEvent(event: String, contentType: String, message: String? = null) {
        sender.sendEvent(event, params(CONTENT_TYPE to contentType, MESSAGE to message))
    }

    /**
     * A screen view is logged as an event named after the screen, e.g. "view_download_screen".
     */
    fun trackScreen(screen: String) {
        // Same as logEvent(screen) with no message, so the parameter map is empty.
        logEvent(screen)
    }

    /**
     * Example: logContentEvent("play", "movie") builds {content_type=movie}, because the null
     * message is dropped; an empty string is dropped the same way.
     */
    private fun params(vararg values: Pair<String, String?>): Map<String, String?> =
        values.filter { !it.second.isNullOrEmpty() }.toMap()

    companion object {
        const val MESSAGE = "message"
        const val CONTENT_TYPE = "content_type"

        @JvmStatic
        fun create(context: Context): Analytics = Analytics(context)
    }
}
