/*
 * Describes one listed file or folder. Every value is fixed except isFavorite and isSafeBox, which
 * can change in place, and data-class equality compares all ten constructor values, those two
 * flags included.
 */
package app.media3

import java.io.File

data class FileItem(val title: String, val size: Long, val path: String, val lastModified: Long,  val videosNumber: Int, val duration:String, val type: String, var isFavorite: Boolean, var isSafeBox: Boolean, val file: File) {
    /**
     * Only the exact string "directory" counts; any other type value is treated as a file.
     */
    val isDirectory = type == "directory"
}
