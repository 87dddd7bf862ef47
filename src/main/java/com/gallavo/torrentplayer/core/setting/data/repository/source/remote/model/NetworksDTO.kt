/*
 * Top-level ad network payload: an ad-id model for each of admob, fan and max, plus their shared
 * settings under the key "settings".
 */
package com.gallavo.torrentplayer.core.setting.data.repository.source.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworksDTO(
  @Json(name = "admob")
  val adMob: AdIdDTOModel?,
  @Json(name = "fan")
  val fan: AdIdDTOModel?,
  @Json(name = "max")
  val max: AdIdDTOModel?,
  @Json(name = "settings")
  val setting: NetworkSettingDTO?
)
