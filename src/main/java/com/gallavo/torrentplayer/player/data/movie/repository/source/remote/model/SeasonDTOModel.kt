package com.gallavo.torrentplayer.player.data.movie.repository.source.remote.model

import jsonsupport.JsonName

import com.squareup.moshi.JsonClass

/**
 * Only id is required; name and episodes may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class SeasonDTOModel(
        @JsonName(name = "id")
        val id: Int,

        @JsonName(name = "name")
        val name: String?,

        @JsonName(name = "episodes")
        val episodes: List<EpisodeDTOModel>?
)
