/*
 * Parcelable description of a video or directory shown on the dashboard, passed between components
 * through a Parcel. The video and directory checks are fixed at construction from the type string.
 * isChecked and isPinned are UI state declared outside the constructor, so data-class equality
 * excludes them and they are not written to the parcel.
 */
package dashboard.items

import android.os.Parcel
import android.os.Parcelable
import app.utils.NetworkUtils
import com.gallavo.torrentplayer.dashboard.data.repository.source.mem.FileUtils
import java.io.File

data class FileViewData(
    var title: String,
    val size: Long,
    val path: String,
    val lastModifier: Long,
    val videosNumber: Int,
    var duration: String,
    val type: String, // e.g. "video" or "directory"
    var isFavorite: Boolean,
    val isSafeBox: Boolean = false
) : Parcelable {
    private val videoFlag = type == "video"
    private val directoryFlag = type == "directory"

    var isChecked : Boolean = false
    var isPinned : Boolean = false

    fun isVideo() = videoFlag
    fun isDirectory() = directoryFlag
    /**
     * A blank duration and the zero value 00:00 both count as having no duration.
     */
    fun hasDuration() = (!duration.isBlank() && duration != "00:00")
    fun getFormattedLastModified() = NetworkUtils.formatDate(lastModifier)
    /**
     * Formats the size measured on disk at path, not the stored size field.
     */
    fun getFormattedSize() = NetworkUtils.formatBytes(FileUtils.getSize(File(path)))

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Booleans travel as ints,
     * and a null string throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeLong(size)
        parcel.writeString(path)
        parcel.writeLong(lastModifier)
        parcel.writeInt(videosNumber)
        parcel.writeString(duration)
        parcel.writeString(type)
        parcel.writeInt(if (isFavorite) 1 else 0)
        parcel.writeInt(if (isSafeBox) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FileViewData> {
        override fun createFromParcel(parcel: Parcel): FileViewData {
            return FileViewData(parcel)
        }

        override fun newArray(size: Int): Array<FileViewData?> {
            return arrayOfNulls(size)
        }
    }
}
