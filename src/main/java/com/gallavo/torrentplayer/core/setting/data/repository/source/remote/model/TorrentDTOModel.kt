/*
 * Holds one torrent search result: title, time, seed and peer counts, size, description and
 * provider, each nullable when its key is absent.
 */
package com.gallavo.torrentplayer.core.setting.data.repository.source.remote.model

import com.squareup.moshi.Json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TorrentDTOModel(
    @Json(name = "title") val title: String?,
    @Json(name = "time")  val time: String?,
    @Json(name = "seeds") val seeds: Int?,
    @Json(name = "peers") val peers: Int?,
    @Json(name = "size") val size: String?,
    @Json(name = "desc") val desc: String?,
    @Json(name = "provider") val provider: String?
)
