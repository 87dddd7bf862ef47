/*
 * Declares suspend operations for browsing, searching, deleting and renaming video files,
 * returning FileMemModel and VideoItem results.
 */
package app.media2

import java.io.File
import media.files.FileMemModel
import media.files.VideoItem

interface FileVideoSource {
    suspend fun deleteFiles(files: List<File>)
    suspend fun getFilesInFolder(path: String?): List<FileMemModel>
    suspend fun getDuration(path: String): String
    suspend fun getAllVideosInFolder(path: String?, sortType: Int?): List<VideoItem>

    suspend fun getVideosInFolder(path: String?, sortType: Int?): List<VideoItem>
    suspend fun searchVideos(name: String): List<VideoItem>

    suspend fun renameFile(file: File, newName: String): FileMemModel
}
