/*
 * Implements FileVideoSource with a VideoLibrary held in storage and the FileUtils helpers. Folder
 * listings are built from visible files, and each entry gets its video count from storage. Video
 * queries, search, delete and rename are forwarded to storage, and video lists are sorted with
 * VideoItemFactory.sortByType. storage is lateinit, so it must be assigned before any method that
 * reads it, or Kotlin throws UninitializedPropertyAccessException.
 */
package app.media2

import com.gallavo.torrentplayer.dashboard.data.repository.source.mem.FileUtils
import java.io.File
import media.files.FileMemModel
import media.files.VideoItem
import media.files.VideoItemFactory
import media.files.fromFile
import media.files.fromFiles

class TorrentFileRepositoryImpl : FileVideoSource {

    lateinit var storage: VideoLibrary

    override suspend fun getFilesInFolder(path: String?): List<FileMemModel> {
        // A null path lists the external storage root; if listing gives null, an empty list is
        // returned.
        if (path == null) {
            val externalStorage = FileUtils.getExternalStorage()
            val base = FileUtils.listVisibleFiles(externalStorage)?.toList() ?: return listOf()
            val files = fromFiles(base)
            return files.map { folder ->
                folder.videosNumber = storage.countVideos(folder.path)
                folder
            }
        }
        val basePath = FileUtils.listVisibleFiles(File(path))?.toList() ?: return listOf()
        val files = fromFiles(basePath)
        return files.map { folder ->
            folder.videosNumber = storage.countVideos(folder.path)
            folder
        }
    }

    override suspend fun getDuration(path: String): String {
        // A null duration from FileUtils becomes an empty string rather than null.
        return FileUtils.getVideoDuration(File(path)) ?: ""
    }

    override suspend fun getAllVideosInFolder(path: String?, sortType: Int?): List<VideoItem> {
        // A blank path returns nothing here, while getVideosInFolder only treats null or empty as
        // having no path.
        if (path == null || path.isBlank()) return listOf()
        val videos = storage.searchByPath(path)
        return VideoItemFactory.sortByType(videos, sortType)
    }

    override suspend fun getVideosInFolder(path: String?, sortType: Int?): List<VideoItem> {
        // Without a path, every stored video that still exists on disk and is not empty
        return if (path == null || path.isEmpty()) {
            VideoItemFactory.sortByType(
                storage.videos,
                sortType
            ).filter {
                // The exists check hits the disk once per stored video and runs after sorting, so
                // the kept items stay in sorted order.
                File(it.path).exists()
            }.filter { it.size > 0 }
        } else {
            VideoItemFactory.sortByType(storage.getVideosInFolder(path), sortType)
        }
    }

    override suspend fun searchVideos(name: String): List<VideoItem> {
        return storage.searchByName(name)
    }

    override suspend fun deleteFiles(files: List<File>) {
        for (f in files) {
            // Files are deleted one at a time in list order; if one deleteFile throws, the
            // remaining files are not attempted.
            storage.deleteFile(f)
        }
    }

    override suspend fun renameFile(file: File, newName: String): FileMemModel {
        val videoItem = storage.renameVideo(file, newName)
        return fromFile(videoItem)
    }
}
