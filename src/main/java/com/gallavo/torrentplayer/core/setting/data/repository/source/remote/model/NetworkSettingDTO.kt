/*
 * Ad network settings payload with optional rate objects under the JSON keys admob, fan and max.
 */
package com.gallavo.torrentplayer.core.setting.data.repository.source.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkSettingDTO(
  @Json(name = "admob")
  val adMob: Rate?,
  @Json(name = "fan")
  val fan: Rate?,
  @Json(name = "max")
  val max: Rate?
) {
  /**
   * Wraps one optional integer under the key "rate".
   */
  @JsonClass(generateAdapter = true)
  data class Rate(
    @Json(name = "rate")
    val rate: Int?
  )
}
