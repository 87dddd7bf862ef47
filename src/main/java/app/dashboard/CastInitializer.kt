package app.dashboard

import android.content.Context
import com.google.android.gms.cast.framework.a_2
import services.PlayServicesChecker

/**
 * This returns true only when the availability check returns 0 and the cast setup call did not
 * throw.
 */
fun isCastAvailable(context: Context): Boolean {
    // 0 is the success result code
    val isFeatureAvailable =
        PlayServicesChecker.getInstance().checkAvailability(context) == 0
    var isContextInitialized = false
    // A failure here is printed and treated as unavailable rather than being rethrown.
    try {
        a_2.e(context)
        isContextInitialized = true
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return isFeatureAvailable && isContextInitialized
}
