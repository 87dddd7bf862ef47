package com.gallavo.torrentplayer.core.setting.data.repository.source.remote.model

import json.JsonName

import com.squareup.moshi.JsonClass

/**
 * Ad unit ids from the remote settings; any id may be absent, so each is nullable.
 */
@JsonClass(generateAdapter = true)
data class AdIdDTOModel(
    @JsonName(name = "interstitial_random_id") val interstitialRandomId: String?,
    @JsonName(name = "interstitial_normal_id") val interstitialNormalId: String?,
    @JsonName(name = "banner_id") val bannerId: String?,
    @JsonName(name = "native_id") val nativeId: String?
)
