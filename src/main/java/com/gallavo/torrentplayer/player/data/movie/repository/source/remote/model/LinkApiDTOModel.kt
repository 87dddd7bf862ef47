/*
 * Holds a link together with its list of headers, as decoded from JSON; both may be null or
 * absent.
 */
package com.gallavo.torrentplayer.player.data.movie.repository.source.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LinkApiDTOModel(
    @Json(name = "link")
    val link: String?,
    @Json(name = "headers")
    val headers: List<HeaderDTOModel>?
)
