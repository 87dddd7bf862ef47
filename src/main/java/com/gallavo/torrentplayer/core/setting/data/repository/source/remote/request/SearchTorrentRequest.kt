/*
 * Body of a torrent search call: query text under "q", a result limit and provider names, each
 * nullable.
 */
package com.gallavo.torrentplayer.core.setting.data.repository.source.remote.request

import com.squareup.moshi.Json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchTorrentRequest(
    @Json(name = "q") val q: String?,
    @Json(name = "limit") val limit: Int?,
    @Json(name = "providers") val providers: List<String>?
)
