/*
 * Maps app file paths onto storage: finds which removable-volume root holds a path, walks or
 * creates the matching DocumentFile under the tree URI kept in PathStore, and builds output paths
 * for downloads and subtitles. It also registers finished videos in MediaStore and reads video
 * durations. findStorageRoot, isInStorage and findDocumentFile build on getExternalRoots, and
 * resolveOutputPath chooses between a SAF document URI and a plain path. One
 * MediaMetadataRetriever is held in the object and reused by both duration methods.
 */
package app.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.documentfile.provider.DocumentFile
import com.gallavo.torrentplayer.core.utils.FileType
import dashboard.bindings.logError
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Locale
import app.core.PathStore

object MediaStorageHelper {

    /**
     * Fixed path on primary external storage; used as the fallback when no app-specific directory
     * is available.
     */
    @JvmField
    val defaultStoragePath =
        Environment.getExternalStorageDirectory().toString() + "/Torrent Player"
    /**
     * Single instance shared by getDurationMillis and getDurationText; each call resets its data
     * source.
     */
    val retriever = MediaMetadataRetriever()

    fun isInStorage(
        file: File,
        context: Context
    ): Boolean {

        // True when the file lies under any root returned by getExternalRoots.
        return findStorageRoot(
            file,
            context
        ) != null
    }

    fun findStorageRoot(
        file: File,
        context: Context
    ): String? {

        val roots = getExternalRoots(context)
        try {
            for (root in roots) {
                // Plain prefix match on the canonical path: root "/storage/ABCD-1234" matches
                // "/storage/ABCD-1234/Movies/a.mp4" and returns that root. An IOException from
                // canonicalPath gives null.
                if (file.canonicalPath.startsWith(root)) {
                    return root
                }
            }
        } catch (e: IOException) {
        }
        return null
    }

    fun findDocumentFile(
        file: File,
        allDirectories: Boolean,
        context: Context
    ): DocumentFile? {

        try {

            val storageRoot = findStorageRoot(
                file,
                context
            ) ?: return null

            var filePath: String? = null

            var sameDirectory = true

            try {
                val filePathCanonical = file.canonicalPath

                if (storageRoot != filePathCanonical) {
                    // The +1 skips the separator: root "/storage/X" and "/storage/X/Movies/a.mp4"
                    // give "Movies/a.mp4".
                    filePath = filePathCanonical.substring(storageRoot.length + 1)
                    sameDirectory = false
                }
            } catch (e: IOException) {
                return null
            } catch (e: Exception) {
            }

            // Without a stored tree URI there is no SAF access to the volume, so the result is
            // null.
            val treePath = PathStore.path
            val treeUri = if (treePath != null) Uri.parse(treePath) else null

            if (treeUri == null) return null

            var document = DocumentFile.fromTreeUri(
                context,
                treeUri
            )

            // A file equal to the root maps to the tree document itself.
            if (sameDirectory) return document

            val parts = filePath!!.split("/".toRegex())

            for (i in parts.indices) {

                var nextDocument = document?.findFile(parts[i])

                if (nextDocument == null) {

                    // Missing intermediate segments become directories; the last one becomes a
                    // video/mp4 file unless allDirectories asks for a directory.
                    nextDocument = if ((i < parts.size - 1) || allDirectories) {
                        document?.createDirectory(parts[i])
                    } else {
                        document?.createFile(
                            "video/mp4",
                            parts[i]
                        )
                    }

                }

                // If a lookup or create returns null, every later step stays null through the safe
                // calls, so the method returns null.
                document = nextDocument
            }

            return document

        } catch (e: Exception) {
            e.logError()
            return null
        }

    }

    /**
     * Derives volume roots from app-specific external dirs:
     * "/storage/ABCD-1234/Android/data/pkg/files/external" yields "/storage/ABCD-1234".
     */
    fun getExternalRoots(context: Context): Array<String> {

        val result = ArrayList<String>()

        val externalFilesDirectories = context.getExternalFilesDirs("external")

        for (i in externalFilesDirectories.indices) {

            // Null entries, such as unavailable volumes, and the primary volume's directory are
            // skipped, so only secondary volumes remain.
            if (externalFilesDirectories[i] == null ||
                externalFilesDirectories[i] == context.getExternalFilesDir("external")
            ) {
                continue
            }

            val androidDirectory = "/Android/data"

            val index = externalFilesDirectories[i]
                .absolutePath
                .indexOf(androidDirectory)

            if (index < 0) {

                continue
            }

            var path =
                externalFilesDirectories[i]
                    .absolutePath
                    .substring(0, index)

            try {
                // On IOException the uncanonical path is kept.
                path = File(path).canonicalPath
            } catch (e: IOException) {
            }

            result.add(path)
        }

        // With no secondary volume found, a fixed fallback root is returned, so the array is never
        // empty.
        if (result.isEmpty()) result.add("/storage/sdcard1")

        return result.toTypedArray()
    }

    /**
     * Joins the storage directory with the URI's last path segment; a URI with no path segment
     * appends "null".
     */
    fun buildPathForUri(context: Context, uriPath: String): String =
        getStorageDirectory(context) + "/" + Uri.parse(uriPath).lastPathSegment


    fun getFileExtension(url: String): String {

        // Returns the text after the last dot, or the whole string if there is no dot.
        return getExtension(url)
    }

    fun getDefaultStoragePath(): String {

        return Environment.getExternalStorageDirectory().toString() + "/Torrent Player"
    }

    fun getStorageDirectory(context: Context): String {

        // On API 30 and above the app-specific external directory is used, falling back to
        // defaultStoragePath when it is unavailable.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val scopedStoragePath =
                context.applicationContext.getExternalFilesDir("")
            scopedStoragePath?.path ?: defaultStoragePath
        } else {
            defaultStoragePath
        }

    }

    fun resolveOutputPath(rawFileName: String?, isHls: Boolean = false, context: Context): String {

        // A null name becomes "Download_<millis>". HLS outputs get no extension, others get
        // ".mp4", as in "<savedPath>/clip.mp4".
        val timeStamp = System.currentTimeMillis()
        val safeDir = PathStore.savedPath
        val ext = if (isHls) "" else ".mp4"
        val safeName = rawFileName ?: ("Download_" + timeStamp)
        val resolvedPath = "$safeDir/$safeName$ext"

        // On a secondary volume the path is turned into a SAF document URI string, creating
        // missing folders and the file; if that fails the storage directory is returned instead.
        return if (isInStorage(File(safeDir), context)) {
            findDocumentFile(File(resolvedPath), false, context)?.uri?.toString()
                ?: getStorageDirectory(context)
        } else resolvedPath
    }

    fun insertIntoMediaStore(context: Context, filePath: String) {

        // Non-video files are skipped without touching MediaStore.
        if (FileType.isVideoFile(filePath).not()) return

        try {
            val duration = getDurationMillis(filePath)

            val videoResolver = context.applicationContext.contentResolver

            val videoUriInternal =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // API 29 and above names the primary volume explicitly; older versions use the
                    // generic "external" volume.
                    MediaStore.Video.Media.getContentUri("external_primary")
                } else {
                    MediaStore.Video.Media.getContentUri("external")
                }

            val values = ContentValues()

            values.apply {
                put(MediaStore.Video.Media.DATA, filePath)
                put(MediaStore.Video.Media.DURATION, duration)
            }

            // The inserted row's URI is also sent with the media scanner broadcast. Any exception
            // is logged and swallowed.
            val videoId = videoResolver.insert(videoUriInternal, values)

            context.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    videoId
                )
            )

        } catch (e: Exception) {
            e.logError()
        }

    }

    fun scanFiles(context: Context, files: List<String>) {

        // Files are handled one at a time; a failure on one is logged and the rest still run.
        for (i in files) insertIntoMediaStore(context, i)


    }

    fun deleteOnExit(filePath: String) {

        val file = File(filePath)
        // Deletion is deferred until the JVM exits; a missing file is ignored.
        if (file.exists()) file.deleteOnExit()
    }

    /**
     * Duration in milliseconds from the container metadata; 0 when the key is absent or reading
     * fails.
     */
    fun getDurationMillis(path: String?): Long {
        return try {
            retriever.setDataSource(path)

            val metaTime = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                ?: return 0L

            metaTime.toLong()
        } catch (e: Exception) {
            0L
        }
    }

    fun getDurationText(path: String?): String {

        return try {
            retriever.setDataSource(path)

            val metaTime = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                ?: return ""

            val duration = metaTime.toLong()
            // Example: 3725000 ms gives 5 s, 2 min and 1 h, formatted "01:02:05". Hours wrap at
            // 24, and without hours the text is "mm:ss".
            val seconds = duration / 1000 % 60
            val minutes = duration / 1000 / 60 % 60
            val hours = duration / 1000 / 60 / 60 % 24

            if (hours == 0L) {
                String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
            } else {
                String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
            }.takeIf { it != "00:00" } ?: ""

        } catch (e: Exception) {
            ""
        }

    }

    fun buildSubtitlePath(rawFileName: String?, fileExtension: String?): String {
        val timeStamp = System.currentTimeMillis()
        val safeDir = PathStore.savedPath
        // The extension must include its dot, as the ".vtt" default does.
        val ext = fileExtension ?: ".vtt"
        val safeName = rawFileName ?: ("Download_" + timeStamp)
        return "$safeDir/$safeName$ext"
    }

}
