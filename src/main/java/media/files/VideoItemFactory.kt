/*
 * Creates VideoItem values from files, sorts them by a signed sort code and converts them into
 * app.media3 FileItem. create stores the modification time in seconds. toVideoDisplayItem reads
 * the time from disk again in milliseconds and formats the duration into a string.
 */
package media.files

import app.media3.FileItem
import app.util2.DurationFormatter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.gallavo.torrentplayer.dashboard.data.repository.source.mem.FileUtils
import java.io.File
import logging.Logger

/**
 * Converts this model to an app.media3 FileItem.
 */
fun VideoItem.toVideoDisplayItem(): FileItem
{
    return FileItem(
            title = this.title,
            size = this.size,
            path = this.path,
            lastModified = File(this.path).lastModified(),
            videosNumber = 0,
            duration = DurationFormatter.formatDuration(this.duration),
            type = FileUtils.FileType.VIDEO.value(),
            isFavorite = false,
            isSafeBox = false,
            file = File(this.path)
    )
}

object VideoItemFactory {

fun create(file: File, withDuration: Boolean = false): VideoItem
{
    // Integer division turns a modification time of 5,999 ms into 5 s. Duration is read only when
    // withDuration is true and is 0 otherwise.
    return VideoItem(
            title = FileUtils.getDisplayName(file),
            size = File(file.path).length(),
            path = file.path,
            lastModifier = file.lastModified() / 1000,
            duration = if (!withDuration) 0L else FileUtils.getVideoDurationMillis(file)
    )
}

// Type codes are the sort dialog's: 1 name, 2 date, 3 size. A positive type sorts ascending, the
// negated type sorts descending.
fun sortByType(items: List<VideoItem>, type: Int?): List<VideoItem>
{
    // A null or unknown type code leaves the input order unchanged.
    var list = items
    try
    {
        if (type == 1)
        {
            // Names are compared after lowercase, so "b" sorts after "A" rather than before it.
            list = list.sortedWith(Comparator { p1, p2 ->
                compareValues(p1.title.lowercase(), p2.title.lowercase())
            })

        } else if (type == 3)
        {
            list = list.sortedWith(Comparator { p1, p2 ->
                compareValues(p1.size, p2.size)
            })
        } else if (type == 2)
        {
            list = list.sortedWith(Comparator { p1, p2 ->
                compareValues(p1.lastModifier, p2.lastModifier)
            })
        } else if (type == -1)
        {
            // The descending orders swap the comparator arguments instead of reversing a sorted
            // list.
            list = list.sortedWith(Comparator { p1, p2 ->
                compareValues(p2.title.lowercase(), p1.title.lowercase())
            })

        } else if (type == -3)
        {
            list = list.sortedWith(Comparator { p1, p2 ->
                compareValues(p2.size, p1.size)
            })

        } else if (type == -2)
        {
            list = list.sortedWith(Comparator { p1, p2 ->
                compareValues(p2.lastModifier, p1.lastModifier)
            })

        }
    } catch (ex: Exception)
    {
        // On any sorting failure the error is logged and reported, and whatever list was last
        // assigned is returned.
        Logger.logException(ex)
        FirebaseCrashlytics.getInstance()
                .recordException(
                        Exception("VideoItem sortByType $type by list: $list exception $ex"))
    }

    return list
}
}
