package app.utils

import android.app.Activity
import android.content.Intent

/**
 * Hands content to other apps through the system share sheet.
 */
object FileShareHelper {

    /**
     * Shares plain text (for example a magnet link); the user picks the app in the chooser.
     */
    @JvmStatic
    fun shareText(activity: Activity, text: String) {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        activity.startActivity(Intent.createChooser(send, null))
    }
}
