/*
 * Maps between the stored VideoItem and the screen's FileItem in both directions. The file's type
 * and modification time come from disk; the duration is formatted one way and parsed back the
 * other.
 */
package entity

import app.media3.FileItem
import app.util2.DurationFormatter
import com.gallavo.torrentplayer.dashboard.data.repository.source.mem.FileUtils
import media.files.VideoItem
import java.io.File

/**
 * Converts a stored entry back to a FileItem. The type is read from disk, so a stored folder (a
 * pinned folder) comes back as a directory and a video as a video.
 */
fun VideoItem.asFileItem(): FileItem
{
    // Read from disk, so a missing file gives 0 from File.lastModified.
    val file = File(path)
    return FileItem(
            title = title,
            size = size,
            path = path,
            lastModified = file.lastModified(),
            videosNumber = 0,
            duration = if (duration > 0) DurationFormatter.formatDuration(duration) else "",
            type = FileUtils.FileType.getFileType(file).value(),
            isFavorite = false,
            isSafeBox = false,
            file = file
    )
}

fun VideoItem.asSafeBoxItem(): FileItem = asFileItem().also { it.isSafeBox = true }

fun List<FileItem>.asVideoItems(): List<VideoItem> = map { it.asVideoItem() }

/**
 * Builds the entry that is stored: lastModifier in seconds and duration in milliseconds, as
 * VideoItemFactory makes them; a blank or unreadable duration is stored as 0.
 */
fun FileItem.asVideoItem(): VideoItem = VideoItem(
        title = title,
        size = size,
        path = path,
        lastModifier = lastModified / 1000,
        duration = parseDuration(duration)
)

// "mm:ss" or "hh:mm:ss", the forms DurationFormatter writes.
private fun parseDuration(text: String): Long
{
    // The return inside map leaves parseDuration itself, so one non-numeric part gives 0. An empty
    // string splits into one empty part and also gives 0.
    val parts = text.split(":").map { it.trim().toLongOrNull() ?: return 0L }
    if (parts.size !in 2..3) return 0L
    // Each part shifts the total by a factor of 60: "1:02:03" gives ((1*60)+2)*60+3 = 3723
    // seconds, stored as 3723000 ms.
    return parts.fold(0L) { total, part -> total * 60 + part } * 1000
}
