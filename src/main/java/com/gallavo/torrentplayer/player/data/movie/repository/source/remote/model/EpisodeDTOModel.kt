/*
 * Holds one episode decoded from JSON by Moshi, with each property bound to the key of the same
 * name. Only id and linkApi are non-null, so decoding requires both.
 */
package com.gallavo.torrentplayer.player.data.movie.repository.source.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EpisodeDTOModel(
    @Json(name = "id")
    val id: Int,
    @Json(name = "name")
    val name: String?,
    @Json(name = "number")
    val number: Int?,
    @Json(name = "overview")
    val overview: String?,
    @Json(name = "thumbnail")
    val thumbnail: String?,
    @Json(name = "subtitles")
    val subtitles: List<SubtitleDTOModel>?,
    @Json(name = "linkApi")
    val linkApi: LinkApiDTOModel
)
