/*
 * Builds FileMemModel values from File objects and converts them into app.media3 FileItem for
 * display. fromFile fills in what it reads straight from the file. fromFiles maps a list through
 * it and keeps the order. toFileDisplayItem copies the fields across unchanged.
 */
package media.files

import app.media3.FileItem
import com.gallavo.torrentplayer.dashboard.data.repository.source.mem.FileUtils
import java.io.File

/**
 * Converts this model to an app.media3 FileItem.
 */
fun FileMemModel.toFileDisplayItem(): FileItem
{
    // isFavorite and isSafeBox are always false in this conversion.
    return FileItem(
            title = this.title,
            size = this.size,
            path = this.path,
            lastModified = this.lastModifier,
            videosNumber = this.videosNumber,
            duration = this.duration,
            type = this.type,
            isFavorite = false,
            isSafeBox = false,
            file = this.file
    )
}

fun fromFile(file: File): FileMemModel
{
    // Size, video count and duration start at 0, 0 and an empty string. The title falls back to
    // the file name when FileUtils gives no display name.
    return FileMemModel(
            title = FileUtils.getDisplayName(file) ?: file.name,
            size = 0L,
            path = file.path,
            lastModifier = file.lastModified(),
            videosNumber = 0,
            duration = "",
            type = FileUtils.FileType.getFileType(file).value(),
            file = file
    )
}

fun fromFiles(files: List<File>): List<FileMemModel>
{
    return files.map { fromFile(it) }
}
