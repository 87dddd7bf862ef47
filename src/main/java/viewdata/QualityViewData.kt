/*
 * Describes one source with its request headers and parcels itself. Booleans are stored as 0 or 1
 * ints, and the header map as a size followed by key and value pairs.
 */
package viewdata

import android.os.Parcel
import android.os.Parcelable

data class QualityViewData(
    val uri: String,
    val priority: Int,
    val castable: Boolean,
    val quality: Int,
    val downloadable: Boolean,
    val headers: Map<String, String>
) : Parcelable {

    /**
     * Reads in writeToParcel's order, and any nonzero int reads as true. The header map is rebuilt
     * as a new mutable map from the stored count.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt() != 0,
        mutableMapOf<String, String>().also { map ->
            val size = parcel.readInt()
            repeat(size) {
                // The key's readString runs before the value's, because the index argument is
                // evaluated first, so each pair comes back in the order written.
                map[parcel.readString()!!] = parcel.readString()!!
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uri)
        parcel.writeInt(priority)
        parcel.writeInt(if (castable) 1 else 0)
        parcel.writeInt(quality)
        parcel.writeInt(if (downloadable) 1 else 0)
        // With no headers only a 0 is written, while two headers write 2 then key1, value1, key2,
        // value2.
        parcel.writeInt(headers.size)
        headers.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<QualityViewData> {
        override fun createFromParcel(parcel: Parcel): QualityViewData =
            QualityViewData(parcel)

        override fun newArray(size: Int): Array<QualityViewData?> =
            arrayOfNulls(size)
    }
}
