/*
 * Groups a season's episodes for display and parcels them as id, name, an episode count and each
 * episode's record. It also supplies the diff rules and a click callback for season lists.
 */
package viewdata

import android.os.Parcel
import android.os.Parcelable

import androidx.recyclerview.widget.DiffUtil

internal data class SeasonViewData(
    val id: Int,
    val name: String,
    val episodes: List<EpisodeViewData>
) : Parcelable {

    /**
     * The episode count is read inside the argument list, after id and name, matching the write
     * order; a count of 0 leaves the list empty.
     */
    constructor(parcelIn: Parcel) : this(
        parcelIn.readInt(),
        parcelIn.readString()!!,
        ArrayList<EpisodeViewData>().also { list ->
            repeat(parcelIn.readInt()) {
                list.add(EpisodeViewData.CREATOR.createFromParcel(parcelIn))
            }
        }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeInt(episodes.size)
        // Each episode writes its own record straight into this parcel, so reading must use
        // EpisodeViewData's layout in the same order.
        episodes.forEach { it.writeToParcel(dest, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Contents compare the whole season, including its episode list, so a change in any episode's
     * constructor fields marks the season changed, while watched flags do not.
     */
    object SeasonDiffCallback : DiffUtil.ItemCallback<SeasonViewData>() {
        override fun areItemsTheSame(
            oldItem: SeasonViewData,
            newItem: SeasonViewData
        ) = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: SeasonViewData,
            newItem: SeasonViewData
        ) = oldItem == newItem
    }

    companion object CREATOR : Parcelable.Creator<SeasonViewData> {
        override fun createFromParcel(parcel: Parcel): SeasonViewData =
            SeasonViewData(parcel)

        override fun newArray(size: Int): Array<SeasonViewData?> =
            arrayOfNulls(size)
    }

    interface SeasonClickListener {
        /**
         * Receives the clicked season together with the position the caller passes.
         */
        fun onSeasonClick(season: SeasonViewData, position: Int)
    }
}
