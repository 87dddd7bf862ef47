/*
 * Holds one file's display data in memory. videosNumber and duration are the only fields that can
 * change after construction.
 */
package media.files

import java.io.File

data class FileMemModel(
        val title: String,
        val size: Long,
        val path: String,
        val lastModifier: Long,
        var videosNumber: Int,
        var duration: String,
        val type: String,
        val file: File
)
