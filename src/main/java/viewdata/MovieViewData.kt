/*
 * Holds a movie's display fields, with list fields already joined into strings, and writes itself
 * to a Parcel by hand. Seasons go out as a count followed by each season's own record. The
 * optional episode goes out as a 0 or 1 flag, followed by its record when present.
 * createFromParcel must read everything back in exactly this order, since a Parcel stores no field
 * names.
 */
package viewdata

import android.os.Parcel
import android.os.Parcelable

internal data class MovieViewData(
    val id: Int,
    val title: String,
    val type: Int,
    val releaseDate: String,
    val runtime: Int,
    val latestSeason: Int,
    val latestEpisode: Int,
    val trailer: String,
    val quality: String,
    val imdbRating: Double,
    val overview: String,
    val poster: String,
    val backdrop: String,
    val genres: String,
    val actors: String,
    val countries: String,
    val productions: String,
    val seasons: List<SeasonViewData>,
    val episode: EpisodeViewData?
) : Parcelable {
    /**
     * Takes the text before the first hyphen, e.g. "2019-05-31" gives "2019"; a date without
     * hyphens is returned whole, and an empty date gives an empty year.
     */
    val year = releaseDate.split("-").first()

    /**
     * Blank means empty or only whitespace, so a value joined from an empty list counts as absent.
     */
    fun hasProductions(): Boolean = !productions.isBlank()

    fun hasCountries(): Boolean = !countries.isBlank()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeInt(type)
        parcel.writeString(releaseDate)
        parcel.writeInt(runtime)
        parcel.writeInt(latestSeason)
        parcel.writeInt(latestEpisode)
        parcel.writeString(trailer)
        parcel.writeString(quality)
        parcel.writeDouble(imdbRating)
        parcel.writeString(overview)
        parcel.writeString(poster)
        parcel.writeString(backdrop)
        parcel.writeString(genres)
        parcel.writeString(actors)
        parcel.writeString(countries)
        parcel.writeString(productions)
        // The count tells the reader how many season records follow, since seasons have no end
        // marker.
        parcel.writeInt(seasons.size)
        seasons.forEach { it.writeToParcel(parcel, flags) }
        // The flag lets the reader tell a null episode from a present one before reading any
        // episode fields.
        if (episode == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            episode.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MovieViewData> {
        /**
         * Mirrors writeToParcel step by step; each !! throws if that string was null in the
         * parcel.
         */
        override fun createFromParcel(parcel: Parcel): MovieViewData {
            val id = parcel.readInt()
            val title = parcel.readString()!!
            val type = parcel.readInt()
            val releaseDate = parcel.readString()!!
            val runtime = parcel.readInt()
            // The latest season and episode numbers are read into seasonNumber and episodeNumber,
            // then passed back as latestSeason and latestEpisode.
            val seasonNumber = parcel.readInt()
            val episodeNumber = parcel.readInt()
            val trailer = parcel.readString()!!
            val quality = parcel.readString()!!
            val rating = parcel.readDouble()
            val overview = parcel.readString()!!
            val poster = parcel.readString()!!
            val backdrop = parcel.readString()!!
            val genres = parcel.readString()!!
            val actors = parcel.readString()!!
            val countries = parcel.readString()!!
            val productions = parcel.readString()!!
            val seasonsSize = parcel.readInt()
            val seasons = mutableListOf<SeasonViewData>()
            // For a count of 0 the range 1..0 is empty, so no season is read.
            for (i in 1..seasonsSize) {
                seasons.add(SeasonViewData.CREATOR.createFromParcel(parcel))
            }
            // Any nonzero flag means an episode record follows, and it is read last, after all
            // seasons.
            val hasEpisode = parcel.readInt() != 0
            return MovieViewData(
                id,
                title,
                type,
                releaseDate,
                runtime,
                seasonNumber,
                episodeNumber,
                trailer,
                quality,
                rating,
                overview,
                poster,
                backdrop,
                genres,
                actors,
                countries,
                productions,
                seasons,
                if (hasEpisode) EpisodeViewData.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<MovieViewData?> = arrayOfNulls(size)
    }
}
