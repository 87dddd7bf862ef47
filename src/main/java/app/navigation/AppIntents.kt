package app.navigation

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.net.Uri
import dashboard.bindings.logError
import java.util.ArrayList

/**
 * Builds and starts the app's deep-link intents.
 */
object AppIntents {

    /** Build an intent to the Dashboard with an optional destination. */
    fun dashboardIntent(destination: String?): Intent {
        val path = if (destination != null) "/$destination" else ""
        val uri = Uri.parse("torrentplayerinapp://dashboard$path")
        return Intent(Intent.ACTION_VIEW, uri)
    }

    /** Build an intent to the Player. */
    fun playerIntent(): Intent {
        val uri = Uri.parse("torrentplayerinapp://player")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addFlags(0)
        return intent
    }

    /** Start Dashboard through its deep link, then finish current activity. */
    fun openDashboard(activity: Activity, destination: String?) {
        // Same link rule as dashboardIntent: null means no path segment.
        val path = if (destination != null) "/$destination" else ""
        val uri = Uri.parse("torrentplayerinapp://dashboard$path")
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        // Finishing after the start removes the calling activity from the back stack.
        activity.finish()
    }

    /** Start Player through its deep link with a scene transition animation. */
    fun openPlayer(activity: Activity, filePathList: List<String>, defaultPosition: Int, mode: String?) {
        // Any failure is logged and swallowed, including an empty list in torrent mode, where
        // index 0 throws.
        try {
            val uri = Uri.parse("torrentplayerinapp://player")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.putExtra("type", mode)
            // Torrent mode sends only the first path as "link"; any other mode, including null,
            // sends just "type".
            if (mode == "torrent") {
                intent.putExtra("link", filePathList[0])
            } else if (mode == "local") {
                intent.putStringArrayListExtra("EXTRA_CONTENT_LIST", ArrayList(filePathList))
                intent.putExtra("EXTRA_CONTENT_POSITION", defaultPosition)
            }
            val options = ActivityOptions.makeSceneTransitionAnimation(activity).toBundle()
            activity.startActivity(intent, options)
        } catch (e: Exception) {
            e.logError()
        }
    }

}
