/*
 * Bundles a media's qualities in three resolution lists, built from a Source by mapping each list
 * through QualityMapper, and passes them through a Parcel. qualities and forQuality read them
 * back, either as one flat list or per resolution.
 */
package viewdata

import android.os.Parcel
import android.os.Parcelable
import app.movie.data.Quality
import app.movie.data.Source
import com.gallavo.torrentplayer.player.domain.movie.model.QualityType

/**
 * The playable sources of a media, grouped by resolution; parcelable so the quality chooser can
 * take it as an argument.
 */
data class SourceViewData(
    val source360: List<QualityViewData>,
    val source720: List<QualityViewData>,
    val source1080: List<QualityViewData>
) : Parcelable {

    /**
     * Reads the lists in the order writeToParcel writes them, 360 then 720 then 1080, so changing
     * one order without the other mixes up the resolutions; a null list read back becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(QualityViewData.CREATOR) ?: emptyList(),
        parcel.createTypedArrayList(QualityViewData.CREATOR) ?: emptyList(),
        parcel.createTypedArrayList(QualityViewData.CREATOR) ?: emptyList()
    )

    /** All sources, lowest resolution first when preferLow, highest first otherwise. */
    fun qualities(preferLow: Boolean): List<QualityViewData> =
        if (preferLow) source360 + source720 + source1080 else source1080 + source720 + source360

    /** The sources of one resolution. */
    fun forQuality(type: QualityType): List<QualityViewData> = when (type) {
        // The when has no else, so it compiles only while every QualityType value is mapped here.
        QualityType.x360 -> source360
        QualityType.x720 -> source720
        QualityType.x1080 -> source1080
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(source360)
        parcel.writeTypedList(source720)
        parcel.writeTypedList(source1080)
    }

    /**
     * Zero, because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Named CREATOR because Android looks up a static field of that name to rebuild the object,
     * and Kotlin exposes the companion object as that field.
     */
    companion object CREATOR : Parcelable.Creator<SourceViewData> {
        override fun createFromParcel(parcel: Parcel): SourceViewData = SourceViewData(parcel)

        override fun newArray(size: Int): Array<SourceViewData?> = arrayOfNulls(size)
    }
}

internal fun List<Quality>.toQualityViewDataList(): List<QualityViewData> =
    QualityMapper.toQualityViewDataList(this)

/**
 * Each resolution is mapped on its own, so an empty list in Source stays an empty list here.
 */
internal fun Source.toSourceViewData(): SourceViewData = SourceViewData(
    x360.toQualityViewDataList(),
    x720.toQualityViewDataList(),
    x1080.toQualityViewDataList()
)
