/*
 * Wraps one FirebaseAnalytics instance. Each helper builds a key-value map, and sendEvent copies
 * it into a Bundle of strings and logs it under the event name.
 */
package app.core

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class Analytics(context: Context) {
    @SuppressLint("MissingPermission")
    val analytics = FirebaseAnalytics.getInstance(context)
    fun sendEvent(s: String, mapOf: Map<String, String?>?) {
        val bundle = Bundle()
        if (mapOf != null) {
            for ((key, value) in mapOf) {
                bundle.putString(key, value)
            }
        }
        analytics.logEvent(s, bundle)
    }

    /**
     * Only non-empty ref and error values become parameters, so when both are null or empty the
     * event is logged with an empty bundle.
     */
    fun logEventWithDetails(event: String, ref: String? = null, error: String? = null) {
        val map = mutableMapOf<String, String?>().apply {
            if (!ref.isNullOrEmpty()) put("ref", ref)
            if (!error.isNullOrEmpty()) put("error", error)
        }
        sendEvent(event, map)
    }

    fun logEventWithRef(key: String, ref: String?) {
        logEventWithDetails(key, ref)
    }

    companion object {
        @Volatile
        private var instance: Analytics? = null

        @JvmStatic
        fun getInstance(context: Context): Analytics {
            // Double-checked locking on the volatile field: the context from the first call builds
            // the only instance, and later contexts are ignored.
            return instance ?: synchronized(this) {
                instance ?: Analytics(context).also { instance = it }
            }
        }
    }
}
