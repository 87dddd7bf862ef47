/*
 * Describes one playable quality option from remote JSON. Every field is nullable, so any key may
 * be missing or null; headers nests a list of HeaderDTOModel.
 */
package com.gallavo.torrentplayer.player.data.movie.repository.source.remote.model

import com.squareup.moshi.Json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QualityDTOModel(
        @Json(name = "uri")
        val uri: String?,

        @Json(name = "priority")
        val priority: Int?,

        @Json(name = "castable")
        val castable: Boolean?,

        @Json(name = "quality")
        val quality: Int?,

        @Json(name = "downloadable")
        val downloadable: Boolean?,

        @Json(name = "headers")
        val headers: List<HeaderDTOModel>?
)
