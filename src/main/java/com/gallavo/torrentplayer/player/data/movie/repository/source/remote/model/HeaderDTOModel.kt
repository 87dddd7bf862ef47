/*
 * Holds one key-value pair decoded from JSON; either field may be null or absent.
 */
package com.gallavo.torrentplayer.player.data.movie.repository.source.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeaderDTOModel(
    @Json(name = "key")
    val key: String?,
    @Json(name = "value")
    val value: String?
)
