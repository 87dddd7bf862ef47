/*
 * Keeps an in-memory list of video items and builds it from the device media database plus a
 * file-system scan of external storage and the saved download path. getAllVideos queries
 * MediaStore, then walks directories for readable video files whose paths the query did not
 * return. logAllVideos stores that merged result in videos, and the search, count and folder
 * methods read only that list. Deleting or renaming changes the file on disk, drops its MediaStore
 * row, broadcasts a scan request and updates the list. One shared instance is reached through the
 * companion's getOrCreate.
 */
package app.media2

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import app.core.PathStore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.gallavo.torrentplayer.dashboard.data.repository.source.mem.FileUtils
import logging.Logger
import media.files.VideoItem
import media.files.VideoItemFactory
import java.io.File

class VideoLibrary(val context: Context) {

    /**
     * The working list that searches and counts read; it starts empty, is replaced wholesale by
     * logAllVideos, and is changed item by item by addVideo, addVideos and removeVideo.
     */
    var videos: MutableList<VideoItem> = mutableListOf()

    companion object {


        // Volatile so that a write made inside the lock is seen by the unlocked first read in
        // getOrCreate.
        @Volatile
        private var instance: VideoLibrary? = null


        fun getInstance(): VideoLibrary? {
            return instance
        }

        private fun setInstance(library: VideoLibrary?) {
            instance = library
        }

        // Double-checked: the second read inside the lock stops two racing threads from both
        // constructing, and once an instance exists the context passed on later calls is ignored.
        fun getOrCreate(context: Context): VideoLibrary {
            return getInstance() ?: synchronized(this) {
                getInstance() ?: VideoLibrary(context).also { setInstance(it) }
            }
        }

    }

    /**
     * Unlike addVideos, no video-type or duplicate check is made, so calling twice with one path
     * lists it twice.
     */
    fun addVideo(path: String) {
        videos.add(VideoItemFactory.create(File(path), true))
    }

    fun addVideos(list: List<String>) {
        for (path in list) {
            val file = File(path)
            if (FileUtils.isVideo(file)) {
                videos.add(VideoItemFactory.create(file, true))
            }
        }
    }

    /**
     * A directory is emptied depth first so that each child is gone before file.delete() runs on
     * it, since a non-empty directory is not removed by File.delete. For a file, its MediaStore
     * row is deleted and a scan broadcast for the path is sent before the disk delete; any
     * exception stops the remaining steps for that file and is only logged.
     */
    fun deleteFile(file: File) {
        try {

            if (file.exists() && file.isDirectory) {
                val lists = file.listFiles()
                // A null result from listFiles (unreadable directory) or an empty array skips the
                // recursion.
                lists?.takeIf(Array<out File?>::isNotEmpty)?.let {
                    for (listFile in it) {
                        deleteFile(listFile)
                    }
                }
            }
            else {
                val uri = getMediaUri(context, file)
                uri?.let {

                    context.contentResolver.delete(it, null, null)

                    val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    scanIntent.data = Uri.fromFile(file)
                    context.sendBroadcast(scanIntent)

                }
            }
            // Also runs for directories, where the exact-path match in removeVideo finds no item.
            removeVideo(file)
            file.delete()
        } catch (e: Exception) {
            Logger.log("--->ERROR $e")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Removes only the first item whose path equals file.path exactly; a duplicate entry for the
     * same path stays.
     */
    fun removeVideo(file: File) {
        try {
            videos.iterator().let {
                while (it.hasNext()) {
                    val item = it.next()
                    if (item.path == file.path) {
                        it.remove()
                        break
                    }
                }
            }
        } catch (e: Exception) {
            Logger.logException(e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun searchByName(query: String): List<VideoItem> {
        // An empty or whitespace query returns nothing instead of every video, which contains("")
        // would match.
        if (query.isNullOrBlank()) {
            return listOf()
        }
        return try {
            videos.filter { it.title.contains(query, ignoreCase = true) }
        } catch (e: Exception) {
            Logger.log("--->ERROR $e")
            FirebaseCrashlytics.getInstance().recordException(e)
            listOf()
        }
    }

    fun searchByPath(query: String): List<VideoItem> {
        return try {
            // Case-sensitive substring match, unlike searchByName; an empty query matches every
            // item.
            videos.filter { it.path.contains(query) }
        } catch (e: Exception) {
            Logger.log("--->ERROR $e")
            FirebaseCrashlytics.getInstance().recordException(e)
            listOf()
        }
    }

    /**
     * MediaStore rows come first, then scanned files whose paths those rows lack, so each file
     * appears once when both sources spell its path alike. The result is not stored in videos;
     * logAllVideos does that.
     */
    fun getAllVideos(): List<VideoItem> {
        Logger.log("--->getAllVideos" )
        return try {
            val mediaStoreVideos = queryMediaStore()
            val mediaStorePaths = mediaStoreVideos.map { it.path }
            val extraVideos = scanExtraVideos(mediaStorePaths)
            ArrayList<VideoItem>().apply {
                addAll(mediaStoreVideos)
                addAll(extraVideos)
            }
        } catch (e: Exception) {
            Logger.log("--->ERROR $e")
            FirebaseCrashlytics.getInstance().recordException(e)
            listOf()
        }
    }


    /**
     * Finds the row in the external Files collection whose DATA column equals the absolute path
     * and builds a content URI from its _ID; returns null when no row matches or the query throws.
     */
    fun getMediaUri(context: Context, file: File): Uri? {
        try {
            val filePath = file.absolutePath

            val resolver: ContentResolver = context.contentResolver

            val uri: Uri = MediaStore.Files.getContentUri("external")
            val projection = arrayOf(MediaStore.Files.FileColumns._ID)
            val selection = MediaStore.Files.FileColumns.DATA + "=? "
            val selectionArgs = arrayOf(filePath)

            val cursor: Cursor? = resolver.query(uri, projection, selection, selectionArgs, null)
            cursor?.let {
                if (it.moveToFirst()) {
                    val columnIndex: Int = it.getColumnIndex(MediaStore.Files.FileColumns._ID)
                    // The ID is read as Int and widened to Long for getContentUri.
                    val mediaId: Int = it.getInt(columnIndex)
                    it.close()
                    return MediaStore.Files.getContentUri("external", mediaId.toLong())
                }
            }
            return null
        } catch (e: Exception) {
            Logger.log("--->ERROR $e")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return null
    }

    /**
     * A substring test over a snapshot copy, so "/sdcard/Movies" also counts
     * "/sdcard/Movies2/a.mp4" and videos in any subfolder.
     */
    fun countVideos(parentFolder:String) : Int {
        var count = 0
        try {
            videos.toList().forEach {
                if (it.path.contains(parentFolder)) {
                    count++
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return count
    }

    /**
     * Matches the parent path exactly, so "/sdcard/Movies" takes "/sdcard/Movies/a.mp4" but not
     * "/sdcard/Movies/x/b.mp4"; items with size 0 are dropped.
     */
    fun getVideosInFolder(parentFolder: String): List<VideoItem> {
        return  try {
           videos.filter {
               val file = File(it.path)
               file.parentFile.path == parentFolder
            }.filter { it.size > 0 }
        } catch (e: Exception) {
            Logger.log("--->ERROR $e")
            FirebaseCrashlytics.getInstance().recordException(e)
            listOf()
        }
    }

    /**
     * Reads every row of the external video collection; the cursor is closed by use, and an
     * exception returns the rows collected up to that point.
     */
    fun queryMediaStore(): List<VideoItem> {
        val videoList = mutableListOf<VideoItem>()
        try {
            val collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            val projection = arrayOf(
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATE_MODIFIED
            )

            val cursor: Cursor? = context.contentResolver.query(collection, projection, null, null, null)
            cursor?.use {
                val pathColumn = it.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
                val nameColumn = it.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)
                val durationColumn = it.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)
                val sizeColumn = it.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)
                val dateColumn = it.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED)
                while (it.moveToNext()) {
                    val path = it.getString(pathColumn)
                    val name = it.getString(nameColumn)
                    val duration = it.getLong(durationColumn)
                    val size = it.getLong(sizeColumn)
                    val date = it.getLong(dateColumn)

                    // Drops rows whose file was removed or cannot be read.
                    if (File(path).exists() && File(path).canRead()) {
                        videoList.add(VideoItem(name, size, path, date, duration))
                    }
                }
            }
        }
        catch (e: Exception) {
            Logger.log("--->ERROR $e")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return videoList
    }

    // The download folder is scanned too: it need not lie under the external storage.
    fun scanExtraVideos(mediaStorePaths: List<String>): List<VideoItem> {
        // The saved path may lie inside external storage, so distinct drops files found by both
        // walks; File equality compares paths.
        return (scanDirectory(FileUtils.getExternalStorage(), mediaStorePaths) + scanDirectory(File(PathStore.savedPath), mediaStorePaths)).distinct().map {
            VideoItemFactory.create(it)
        }
    }

    /**
     * Recursive depth-first walk that skips excluded folders and files already in mediaStorePaths.
     * An exception inside a subfolder is caught by that nested call, which returns its partial
     * list while the parent walk continues.
     */
    fun scanDirectory(dir: File?, mediaStorePaths: List<String>): List<File> {
        val videoFiles = mutableListOf<File>()
        try {
            dir?.takeIf { it.exists() && it.isDirectory }?.listFiles()?.let { files ->
                for (file in files) {
                    if (file.isDirectory && !isExcludedFolder(file)) {
                        videoFiles += scanDirectory(file, mediaStorePaths)
                    } else if (file.exists() && file.canRead() && FileUtils.isVideo(file)
                        && !mediaStorePaths.contains(file.path)) {
                        videoFiles += file
                    }
                }
            }
        } catch (e: Exception) {
            Logger.log("--->ERROR $e")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return videoFiles
    }

    // Standard media folders under external storage are not descended into
    fun isExcludedFolder(file: File): Boolean {
        // Matches file.path against these exact strings, so a differently spelled path to the same
        // folder is still descended into.
        val externalStorage = FileUtils.getExternalStorage()
        val excludedFolders = listOf(
            "$externalStorage/DCIM",
            "$externalStorage/Movies",
            "$externalStorage/Pictures",
            "$externalStorage/Download"
        )
        return excludedFolders.contains(file.path)
    }

    /**
     * Refreshes videos with the merged scan, then logs it; if the scan throws, videos becomes
     * empty.
     */
    fun logAllVideos() {
        this.videos = getAllVideos().toMutableList()
        Logger.log("videosssss ${this.videos}")
    }

    /**
     * The MediaStore lookup still uses the old path, whose row is deleted before the scanner is
     * asked about the new one. Unlike deleteFile there is no try/catch, so failures reach the
     * caller.
     */
    fun renameVideo(file: File, newName: String): File {
        val renamed = FileUtils.renameWithSuffix(file, newName)
        val uri = getMediaUri(context, file)
        uri?.let {
            context.contentResolver.delete(it, null, null)

            val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            scanIntent.data = Uri.fromFile(renamed)
            context.sendBroadcast(scanIntent)
        }
        // The old entry leaves the list before the new path is added.
        removeVideo(file)
        // Only a renamed video goes back into the list; a renamed folder is not a video.
        if (FileUtils.isVideo(renamed)) addVideo(renamed.path)
        return renamed
    }
}
