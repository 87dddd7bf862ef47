package app.media2

import java.io.File
import media.files.FileItem
import media.files.VideoItem

/**
 * File and video listing operations. A null path is accepted by the listing methods.
 */
interface FileVideoSource {
    suspend fun deleteFiles(files: List<File>)
    suspend fun listFiles(path: String?): List<FileItem>
    suspend fun readFile(path: String): String
    suspend fun listEntries(path: String?, sortType: Int?): List<VideoItem>

    suspend fun listAvailable(path: String?, sortType: Int?): List<VideoItem>
    suspend fun listTorrents(name: String): List<VideoItem>

    suspend fun loadTorrent(file: File, newName: String): FileItem
}
