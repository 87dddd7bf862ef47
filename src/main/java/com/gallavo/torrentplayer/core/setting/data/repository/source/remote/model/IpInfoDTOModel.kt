/*
 * Mirrors the JSON object returned by the IP lookup that SettingRemoteImpl.fetchIpInfo requests.
 * Each key maps to a nullable string of the same name, so keys absent from the response decode as
 * null.
 */
package com.gallavo.torrentplayer.core.setting.data.repository.source.remote.model

import com.squareup.moshi.Json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IpInfoDTOModel(
    @Json(name = "ip") val ip: String?,
    @Json(name = "hostname") val hostname: String?,
    @Json(name = "city") val city: String?,
    @Json(name = "region") val region: String?,
    @Json(name = "country") val country: String?,
    @Json(name = "loc") val loc: String?,
    @Json(name = "org") val org: String?,
    @Json(name = "postal") val postal: String?,
    @Json(name = "timezone") val timezone: String?,
    @Json(name = "readme") val readme: String?

)
