package com.gallavo.torrentplayer.player.data.movie.repository.source.remote.model

import jsonsupport.JsonName

import com.squareup.moshi.JsonClass

/**
 * Every field is optional; a quality entry parses even from an empty object.
 */
@JsonClass(generateAdapter = true)
data class QualityDTOModel(
        @JsonName(name = "uri")
        val uri: String?,

        @JsonName(name = "priority")
        val priority: Int?,

        @JsonName(name = "castable")
        val castable: Boolean?,

        @JsonName(name = "quality")
        val quality: Int?,

        @JsonName(name = "downloadable")
        val downloadable: Boolean?,

        @JsonName(name = "headers")
        val headers: List<HeaderDTOModel>?
)
