/*
 * Describes one subtitle as three optional strings read from the keys "lang", "lang_code" and
 * "link".
 */
package com.gallavo.torrentplayer.player.data.movie.repository.source.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubtitleDTOModel(
  @Json(name = "lang") val lang: String?,
  @Json(name = "lang_code") val langCode: String?,
  @Json(name = "link") val link: String?
)
