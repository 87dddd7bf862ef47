package com.gallavo.torrentplayer.core.setting.data.repository.source.remote.model

import json.JsonName

import com.squareup.moshi.JsonClass

/**
 * Ad placement settings. Each list pairs a page name with a rate, and every field may be missing.
 */
@JsonClass(generateAdapter = true)
data class AdsDTOModel(
    @JsonName(name = "banner") val banner: List<PageRate>?,
    @JsonName(name = "fullscreen") val fullscreen: List<PageRate>?,
    @JsonName(name = "is_reward") val isReward: Boolean?
) {

    @JsonClass(generateAdapter = true)
    data class PageRate(
        @JsonName(name = "page") val page: String?,
        @JsonName(name = "rate") val rate: Int?
    )
}
