/*
 * Builds dashboard rows from media FileItems and orders FileItem lists. Each converter wraps the
 * item's FileViewData in a folder, pinned-folder or video row whose id is the file path, so
 * diffing matches rows across updates by path. sortFiles works on FileItems, before any conversion
 * to rows.
 */
package dashboard.items

import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.media3.FileItem
import com.gallavo.torrentplayer.dashboard.home.model.DashboardItemType
import logging.Logger
import java.util.Locale

/**
 * Returns true if the list does NOT contain
 * DashboardItemType.PINNED_FOLDER or DashboardItemType.FOLDER
 */
fun containsNoFolders(list: List<DashboardItem>): Boolean {
    // Stops at the first folder or pinned folder, and an empty list yields true.
    for (it: DashboardItem in list) {
        if (it.type === DashboardItemType.PINNED_FOLDER || it.type  === DashboardItemType.FOLDER) {
            return  false
        }
    }
    return  true
}

fun List<FileItem>.toFolderItems(): List<DashboardItem> = map { it.toFolderItem() }
fun FileItem.toFolderItem(): DashboardItem = FolderViewData(
    id = path,
    type = DashboardItemType.FOLDER,
    value = toFileViewData()
)

fun List<FileItem>.toPinnedFolderItems(): List<DashboardItem> = map { it.toPinnedFolderItem() }
/**
 * Pinned folders are created with their FileViewData already checked, while plain folders and
 * videos keep the default false.
 */
fun FileItem.toPinnedFolderItem(): DashboardItem = PinnedFolderViewData(
    id = path,
    type = DashboardItemType.PINNED_FOLDER,
    value = toFileViewData().also { it.isChecked = true }
)

fun List<FileItem>.toVideoItems(): List<DashboardItem> = map { it.toVideoItem() }
fun FileItem.toVideoItem(): DashboardItem = VideoViewData(
    id = path,
    type = DashboardItemType.VIDEO,
    value = toFileViewData()
)


// Sorts by the given order code; negative codes sort descending.
fun List<FileItem>.sortFiles(integer: Int?): List<FileItem> {
    // Starts as the receiver itself, so an unknown or null code, or a comparator that throws,
    // returns the list in its incoming order.
    var sortedList: List<FileItem> = this
    try {
        // Codes 1 to 4 sort ascending by title, date, size and video count, and each negative code
        // swaps the operands to sort descending. For example, -3 on sizes 10, 30, 20 gives 30, 20,
        // 10. sortedWith is stable, so items with equal keys keep their order.
        sortedList = when (integer) {
            // Titles are lowercased with the default locale so that case does not affect the
            // order.
            1 -> sortedList.sortedWith { obj1, obj2 ->// title
                compareValues(
                    obj1.title.lowercase(Locale.getDefault()),
                    obj2.title.lowercase(Locale.getDefault())
                )
            } // a-z

            3 -> sortedList.sortedWith { obj1, obj2 -> compareValues(obj1.size, obj2.size) } // size
            2 -> sortedList.sortedWith { obj1, obj2 ->//date
                compareValues(
                    obj1.lastModified,
                    obj2.lastModified
                )
            } // date
            4 -> sortedList.sortedWith { obj1, obj2 ->// videos number
                compareValues(
                    obj1.videosNumber,
                    obj2.videosNumber
                )
            }

            -1 -> sortedList.sortedWith { obj1, obj2 ->// title
                compareValues(
                    obj2.title.lowercase(Locale.getDefault()),
                    obj1.title.lowercase(Locale.getDefault())
                )
            }// z-a
            -3 -> sortedList.sortedWith { obj1, obj2 -> compareValues(obj2.size, obj1.size) } // size
            -2 -> sortedList.sortedWith { obj1, obj2 ->//date
                compareValues(
                    obj2.lastModified,
                    obj1.lastModified
                )
            } // date
            -4 -> sortedList.sortedWith { obj1, obj2 ->// videos number
                compareValues(
                    obj2.videosNumber,
                    obj1.videosNumber
                )
            }

            else -> sortedList
        }
    } catch (e: Exception) {
        // Failures are logged locally and reported to Crashlytics, and are not rethrown.
        Logger.logException(e)
        FirebaseCrashlytics.getInstance().recordException(e)
    }
    return sortedList
}
