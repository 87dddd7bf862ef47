/*
 * Wraps a play-source fetch result: an optional integer "status" and the source lists under
 * "data".
 */
package com.gallavo.torrentplayer.player.data.movie.repository.source.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.gallavo.torrentplayer.player.data.movie.repository.source.remote.model.SourceDTOModel

@JsonClass(generateAdapter = true)
data class FetchPlaySourceResponse(
  @Json(name = "status") val status: Int?,
  @Json(name = "data") val data: SourceDTOModel?
)
