/*
 * Ad source contract: loadAd prepares an ad, and show displays it and then continues through the
 * callback.
 */
package app.ads

import android.app.Activity

interface AdLoader {
    fun loadAd()

    fun show(callback: () -> Unit, activity: Activity?)

}
