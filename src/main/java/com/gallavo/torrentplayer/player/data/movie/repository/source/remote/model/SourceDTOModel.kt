/*
 * Holds the quality lists under the JSON keys "360", "720" and "1080", any of which may be null.
 */
package com.gallavo.torrentplayer.player.data.movie.repository.source.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SourceDTOModel(
  @Json(name = "360") val x360: List<QualityDTOModel>?,
  @Json(name = "720") val x720: List<QualityDTOModel>?,
  @Json(name = "1080") val x1080: List<QualityDTOModel>?
)
