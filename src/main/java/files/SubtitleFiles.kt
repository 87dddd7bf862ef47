package files

import android.content.Context
import java.io.File
import java.io.OutputStream

/**
 * Where downloaded subtitles are kept: the app's "subtitles" folder, one file per name.
 */
object SubtitleFiles {
    private var folder: File? = null

    /** A new file for the subtitle name (replacing an older one); null when it cannot be made. */
    fun createOutputStream(context: Context, name: String): OutputStream? = try {
        val dir = File(context.filesDir, "subtitles").apply { mkdirs() }
        folder = dir
        File(dir, safeName(name)).outputStream()
    } catch (e: Exception) {
        null
    }

    /** Path of the subtitle saved under name, "" when none was saved. */
    fun getPath(context: Context, name: String): String {
        // Before any download since the start, the folder is the one createOutputStream makes.
        val file = File(folder ?: File(context.filesDir, "subtitles"), safeName(name))
        return if (file.isFile) file.path else ""
    }

    private fun safeName(name: String) = name.replace(Regex("[\\\\/:*?\"<>|]"), "_")
}
