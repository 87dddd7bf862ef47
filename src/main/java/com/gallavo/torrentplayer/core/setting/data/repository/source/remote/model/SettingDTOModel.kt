/*
 * Holds the remote settings payload: ads, networks and restriction objects plus the native ad
 * count read from "native_ad_total", each nullable so a missing key is accepted.
 */
package com.gallavo.torrentplayer.core.setting.data.repository.source.remote.model

import com.squareup.moshi.Json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SettingDTOModel(
    @Json(name = "ads") val ads: AdsDTOModel?,
    @Json(name = "networks") val networks: NetworksDTO?,
    @Json(name = "restriction") val restriction: RestrictionDTOModel?,
    @Json(name = "native_ad_total") val numberOfNativeAd: Int?,
)
