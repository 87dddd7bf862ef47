package com.gallavo.torrentplayer.core.setting.data.repository.source.remote.model

import json.JsonName

import com.squareup.moshi.JsonClass

/**
 * Mirrors the JSON returned by the ipinfo.io lookup in SettingRemoteImpl. All fields are nullable
 * because the response may omit any of them.
 */
@JsonClass(generateAdapter = true)
data class IpInfoDTOModel(
    @JsonName(name = "ip") val ip: String?,
    @JsonName(name = "hostname") val hostname: String?,
    @JsonName(name = "city") val city: String?,
    @JsonName(name = "region") val region: String?,
    @JsonName(name = "country") val country: String?,
    @JsonName(name = "loc") val loc: String?,
    @JsonName(name = "org") val org: String?,
    @JsonName(name = "postal") val postal: String?,
    @JsonName(name = "timezone") val timezone: String?,
    @JsonName(name = "readme") val readme: String?

)
