/*
 * Search request fields: a query plus an optional episode and season, all kept as strings.
 */
package com.gallavo.torrentplayer.core.setting.data.repository.source.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QueryParameters(
  @Json(name="query")
  val query: String?,
  @Json(name="episode")
  val episode: String?,
  @Json(name="season")
  val season: String?,
)
