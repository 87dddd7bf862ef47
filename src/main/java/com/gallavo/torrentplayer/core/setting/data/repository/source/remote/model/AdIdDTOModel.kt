/*
 * Holds ad unit identifiers that Moshi decodes from snake_case JSON keys. Every field is nullable,
 * so a missing key leaves it null instead of failing the decode.
 */
package com.gallavo.torrentplayer.core.setting.data.repository.source.remote.model

import com.squareup.moshi.Json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdIdDTOModel(
    @Json(name = "interstitial_random_id") val interstitialRandomId: String?,
    @Json(name = "interstitial_normal_id") val interstitialNormalId: String?,
    @Json(name = "banner_id") val bannerId: String?,
    @Json(name = "native_id") val nativeId: String?
)
