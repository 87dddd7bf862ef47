/*
 * Access restriction payload: an optional list of blacklisted strings and a message to go with it.
 */
package com.gallavo.torrentplayer.core.setting.data.repository.source.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RestrictionDTOModel(
  @Json(name="blacklist")
  val blacklist: List<String>?,
  @Json(name="message")
  val message: String?,
)
