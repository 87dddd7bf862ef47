/*
 * Turns quality view data into download requests for the Fetch library. It also maps domain
 * qualities into view data, filling defaults for missing fields.
 */
package viewdata

import android.content.Context

import com.tonyodev.fetch2.Request

import app.movie.data.Quality

import app.utils.MediaStorageHelper

internal object QualityMapper {

    /**
     * Each request downloads the quality's uri to the path the storage helper resolves from the
     * folder, and carries the quality's headers.
     */
    fun toRequest(
        quality: QualityViewData,
        folderPath: String,
        context: Context
    ) = Request(
        quality.uri,
        MediaStorageHelper.resolveOutputPath(folderPath, context = context)
    ).apply { headers.putAll(quality.headers) }

    fun toRequests(
        qualities: List<QualityViewData>,
        folderPath: String,
        context: Context
    ) = qualities.map { toRequest(it, folderPath, context) }

    fun toQualityViewDataList(qualities: List<Quality>) =
        qualities.map(::toQualityViewData)

    /**
     * Null fields default as follows: uri to an empty string, priority to 1, quality to 0,
     * castable and downloadable to false; headers are passed as given.
     */
    fun toQualityViewData(quality: Quality) =
        QualityViewData(
            quality.uri ?: "",
            quality.priority ?: 1,
            quality.castable ?: false,
            quality.quality ?: 0,
            quality.downloadable ?: false,
            quality.headers
        )
}
