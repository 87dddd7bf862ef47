/*
 * Reports casting as available only when Google Play services returns success and the shared
 * CastContext can be obtained. A failure to get the context is printed and yields false.
 */
package app.dashboard

import android.content.Context
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.GoogleApiAvailability

fun isCastAvailable(context: Context): Boolean {
    // 0 is the success result code
    val isFeatureAvailable =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0
    var isContextInitialized = false
    try {
        CastContext.getSharedInstance(context)
        isContextInitialized = true
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return isFeatureAvailable && isContextInitialized
}
