/*
 * Holds one season from remote JSON. id is required, while name and its nested episodes list may
 * be missing or null.
 */
package com.gallavo.torrentplayer.player.data.movie.repository.source.remote.model

import com.squareup.moshi.Json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeasonDTOModel(
        @Json(name = "id")
        val id: Int,

        @Json(name = "name")
        val name: String?,

        @Json(name = "episodes")
        val episodes: List<EpisodeDTOModel>?
)
