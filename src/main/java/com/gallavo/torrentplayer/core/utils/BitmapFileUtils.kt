/*
 * Saves a captured bitmap as a JPEG in app storage and offers a saved file to other apps through a
 * content Uri. The File returned by saveBitmap is what share expects.
 */
package com.gallavo.torrentplayer.core.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Player screenshots: saved as JPEG files in the app's pictures folder, shared through the app's
 * file provider (authority "<package>.fileprovider").
 */
object BitmapFileUtils {

    object BitmapFileSaver {

        /** Writes the bitmap to a new file named after the current time and returns the file. */
        @JvmStatic
        fun saveBitmap(context: Context, bitmap: Bitmap): File {
            // getExternalFilesDir returns null when shared storage is unavailable; the file then
            // goes to the internal filesDir.
            val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
            dir.mkdirs()
            // The millisecond field keeps two captures taken within the same second from getting
            // the same name.
            val name = "capture_" + SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date()) + ".jpg"
            val file = File(dir, name)
            // use closes the stream even when compress throws; quality is 95 out of 100.
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)
            }
            return file
        }

        /** Opens the share sheet for an image file saved by saveBitmap. */
        @JvmStatic
        fun share(context: Context, file: File) {
            val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            val send = Intent(Intent.ACTION_SEND).apply {
                type = "image/jpeg"
                putExtra(Intent.EXTRA_STREAM, uri)
                // The read grant lets the app the user picks open the content Uri.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            // NEW_TASK lets a context that is not an activity start the chooser.
            context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
