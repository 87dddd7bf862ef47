package files

import android.content.Context
import java.io.File
import java.io.OutputStream

/**
 * Where downloaded subtitles are kept: the app's "subtitles" folder, one file per name.
 */
object SubtitleFiles {
    /** A new file for the subtitle name (replacing an older one); null when it cannot be made. */
    fun createOutputStream(context: Context, name: String): OutputStream? = try {
        File(folder(context).apply { mkdirs() }, safeName(name)).outputStream()
    } catch (e: Exception) {
        null
    }

    /** Path of the subtitle saved under name, "" when none was saved. */
    fun getPath(context: Context, name: String): String {
        val file = File(folder(context), safeName(name))
        return if (file.isFile) file.path else ""
    }

    private fun folder(context: Context) = File(context.filesDir, "subtitles")

    private fun safeName(name: String) = name.replace(Regex("[\\\\/:*?\"<>|]"), "_")
}
