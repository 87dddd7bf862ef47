/*
 * Carries one episode's display fields and makes them Parcelable so they can cross bundles. It
 * also supplies the diff rules that list adapters use to compare episodes.
 */
package viewdata

import android.os.Parcel
import android.os.Parcelable

import androidx.recyclerview.widget.DiffUtil

internal data class EpisodeViewData(
    val id: Int,
    val name: String,
    val number: Int,
    val overview: String,
    val thumbnail: String,
    val url: String
) : Parcelable {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and the parcel all leave it out;
     * a copied or restored episode starts unwatched.
     */
    var watched = false

    /**
     * Reads the fields in the order writeToParcel writes them; the non-null assertions throw if a
     * string was written as null.
     */
    constructor(parcelIn: Parcel) : this(
        parcelIn.readInt(),
        parcelIn.readString()!!,
        parcelIn.readInt(),
        parcelIn.readString()!!,
        parcelIn.readString()!!,
        parcelIn.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeInt(number)
        dest.writeString(overview)
        dest.writeString(thumbnail)
        dest.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Items match by id, and contents use data class equality, which ignores watched, so toggling
     * watched alone is not seen as a change.
     */
    object EpisodeDiffCallback : DiffUtil.ItemCallback<EpisodeViewData>() {
        override fun areItemsTheSame(
            oldItem: EpisodeViewData,
            newItem: EpisodeViewData
        ) = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: EpisodeViewData,
            newItem: EpisodeViewData
        ) = oldItem == newItem
    }

    companion object CREATOR : Parcelable.Creator<EpisodeViewData> {
        override fun createFromParcel(parcel: Parcel): EpisodeViewData =
            EpisodeViewData(parcel)

        override fun newArray(size: Int): Array<EpisodeViewData?> =
            arrayOfNulls(size)
    }
}
