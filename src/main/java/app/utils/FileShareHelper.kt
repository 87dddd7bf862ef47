/*
 * Wraps an ACTION_SEND intent in the system chooser: shareText sends a string, while shareFile
 * turns a file into a FileProvider content URI and grants the receiver read access to it.
 */
package app.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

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

    /**
     * Sends a video file to another app through the share sheet. The file is handed over as a
     * content URI of the app's FileProvider ("<package>.fileprovider"), which must cover its folder.
     */
    @JvmStatic
    fun shareFile(context: Context, file: File) {
        // Throws IllegalArgumentException when the file lies outside the provider's configured
        // paths.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "video/*"
            putExtra(Intent.EXTRA_STREAM, uri)
            // Without this grant the receiving app cannot open the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // The context need not be an Activity, and Android requires FLAG_ACTIVITY_NEW_TASK to
        // start an activity from any other context.
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
