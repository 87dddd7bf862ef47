/*
 * Converts between the dashboard's FileViewData and the media layer's FileItem, copying fields one
 * to one. The date field is named lastModifier on one side and lastModified on the other.
 */
package dashboard.items

import app.media3.FileItem
import java.io.File

fun List<FileViewData>.anyChecked(): Boolean = any { it.isVideo() }


fun List<FileViewData>.toVideoFiles(): List<FileItem> = map { it.toVideoFile() }
/**
 * The FileItem also gets a File built from path.
 */
fun FileViewData.toVideoFile(): FileItem = FileItem(
    title = title,
    size = size,
    path = path,
    lastModified = lastModifier,
    videosNumber = videosNumber,
    duration = duration,
    type = type,
    isFavorite = isFavorite,
    isSafeBox = isSafeBox,
    file = File(path)
)

fun FileItem.toFileViewData(): FileViewData = FileViewData(
    title = title,
    size = size,
    path = path,
    lastModifier = lastModified,
    videosNumber = videosNumber,
    duration = duration,
    type = type,
    isFavorite = isFavorite,
    isSafeBox = isSafeBox
)
