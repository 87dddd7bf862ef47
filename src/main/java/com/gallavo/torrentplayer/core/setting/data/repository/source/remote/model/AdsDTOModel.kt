/*
 * Holds ad placement rules decoded by Moshi. The banner and fullscreen lists each pair a page name
 * with an integer rate, and is_reward is a flag. Any field may be null when its key is absent.
 */
package com.gallavo.torrentplayer.core.setting.data.repository.source.remote.model

import com.squareup.moshi.Json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsDTOModel(
    @Json(name = "banner") val banner: List<PageRate>?,
    @Json(name = "fullscreen") val fullscreen: List<PageRate>?,
    @Json(name = "is_reward") val isReward: Boolean?
) {

    @JsonClass(generateAdapter = true)
    data class PageRate(
        @Json(name = "page") val page: String?,
        @Json(name = "rate") val rate: Int?
    )
}
