/*
 * Holds a torrent entry for the UI and makes it Parcelable by hand. writeToParcel and CREATOR must
 * stay in step field by field, and only magnet may be null.
 */
package dashboard.model

import android.os.Parcel
import android.os.Parcelable

data class TorrentInfoViewData(
    val title: String,
    val time: String,
    val seeds: Int,
    val peers: Int,
    val size: String,
    val desc: String,
    val provider: String,
    var magnet: String? = null
) : Parcelable {
    /**
     * This is computed once when the object is built, and an empty time gives false. Because it is
     * declared in the body, equals, hashCode and copy ignore it.
     */
    private val hasTime = time.isNotEmpty()
    fun isTimeKnown(): Boolean = hasTime

    override fun describeContents(): Int = 0

    /**
     * The write order, strings and ints interleaved, is the contract that createFromParcel reads
     * back; reordering either side shifts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(time)
        dest.writeInt(seeds)
        dest.writeInt(peers)
        dest.writeString(size)
        dest.writeString(desc)
        dest.writeString(provider)
        dest.writeString(magnet)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TorrentInfoViewData> = object : Parcelable.Creator<TorrentInfoViewData> {
            override fun createFromParcel(source: Parcel): TorrentInfoViewData {
                // The !! on the six required strings throws if the parcel holds null there, while
                // magnet may come back as null.
                return TorrentInfoViewData(
                    title = source.readString()!!,
                    time = source.readString()!!,
                    seeds = source.readInt(),
                    peers = source.readInt(),
                    size = source.readString()!!,
                    desc = source.readString()!!,
                    provider = source.readString()!!,
                    magnet = source.readString()
                )
            }

            override fun newArray(size: Int): Array<TorrentInfoViewData?> = arrayOfNulls(size)
        }
    }
}
