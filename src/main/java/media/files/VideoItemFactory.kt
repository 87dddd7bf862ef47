package media.files

import app.media3.FileItem
import app.util2.DurationFormatter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.gallavo.torrentplayer.R
import com.gallavo.torrentplayer.dashboard.data.repository.source.mem.FileUtils
import java.io.File
import logging.Logger

/**
 * Converts this model to an app.media3 FileItem.
 */
fun VideoMemModel.toVideoDisplayItem(): FileItem
{
    // lastModified is read again from disk in milliseconds, not taken from the stored seconds.
    return FileItem(
            title = this.title,
            size = this.size,
            path = this.path,
            lastModified = File(this.path).lastModified(),
            videoCount = 0,
            duration = DurationFormatter.formatDuration(this.duration),
            type = FileUtils.FileType.VIDEO.value(),
            checked = false,
            isDir = false,
            file = File(this.path)
    )
}

fun videoFromFile(file: File, withDuration: Boolean = false): VideoMemModel
{
    // length() gives 0 for a missing file, and duration stays 0 unless withDuration is set.
    return VideoMemModel(
            title = FileUtils.getDisplayName(file),
            size = File(file.path).length(),
            path = file.path,
            lastModifier = file.lastModified() / 1000,
            duration = if (!withDuration) 0L else FileUtils.getVideoDurationMillis(file)
    )
}

// A positive type sorts ascending, the negated type sorts descending.
fun sortByType(items: List<VideoMemModel>, type: Int?): List<VideoMemModel>
{
    var list = items
    try
    {
        // A null or unmatched type returns the list unchanged.
        if (type == R.id.action_sort_by_name)
        {
            // Names compare case-insensitively by lowercasing in the default locale.
            list = list.sortedWith(Comparator { p1, p2 ->
                compareValues(p1.title.toLowerCase(), p2.title.toLowerCase())
            })

        } else if (type == R.id.action_sort_by_size)
        {
            list = list.sortedWith(Comparator { p1, p2 ->
                compareValues(p1.size, p2.size)
            })
        } else if (type == R.id.action_sort_by_date)
        {
            list = list.sortedWith(Comparator { p1, p2 ->
                compareValues(p1.lastModifier, p2.lastModifier)
            })
        } else if (type == -R.id.action_sort_by_name)
        {
            // Swapped arguments give descending order.
            list = list.sortedWith(Comparator { p1, p2 ->
                compareValues(p2.title.toLowerCase(), p1.title.toLowerCase())
            })

        } else if (type == -R.id.action_sort_by_size)
        {
            list = list.sortedWith(Comparator { p1, p2 ->
                compareValues(p2.size, p1.size)
            })

        } else if (type == -R.id.action_sort_by_date)
        {
            list = list.sortedWith(Comparator { p1, p2 ->
                compareValues(p2.lastModifier, p1.lastModifier)
            })

        }
    } catch (ex: Exception)
    {
        // list is only reassigned after a sort finishes, so a failure returns the input order.
        Logger.logException(ex)
        FirebaseCrashlytics.getInstance()
                .recordException(
                        Exception("VideoMemModel sortByType $type by list: $list exception $ex"))
    }

    return list
}
