/*
 * A stateless helper that starts the intent from AppIntents.playerIntent on the given activity.
 */
package launcher

import android.app.Activity
import app.navigation.AppIntents

/**
 * Opens the player, where a cast session is controlled in full.
 */
object ActivityLauncher {
    fun launch(activity: Activity) {
        activity.startActivity(AppIntents.playerIntent())
    }
}
