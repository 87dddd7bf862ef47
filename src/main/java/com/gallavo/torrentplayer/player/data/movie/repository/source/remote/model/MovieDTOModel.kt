package com.gallavo.torrentplayer.player.data.movie.repository.source.remote.model

import jsonsupport.JsonName

import com.squareup.moshi.JsonClass

/**
 * Only id, title and type are non-null; the adapter rejects a payload that lacks any of them or
 * sends null for them, while every other field may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class MovieDTOModel(
        @JsonName(name = "id")
        val id: Int,

        @JsonName(name = "title")
        val title: String,

        @JsonName(name = "type")
        val type: Int,

        @JsonName(name = "release_date")
        val releaseDate: String?,

        @JsonName(name = "runtime")
        val runtime: Int?,

        @JsonName(name = "latest_season")
        val latestSeason: Int?,

        @JsonName(name = "latest_episode")
        val latestEpisode: Int?,

        @JsonName(name = "trailer")
        val trailer: String?,

        @JsonName(name = "quality")
        val quality: String?,

        @JsonName(name = "imdb_rating")
        val imdbRating: Double?,

        @JsonName(name = "overview")
        val overview: String?,

        @JsonName(name = "poster")
        val poster: String?,

        @JsonName(name = "backdrop")
        val backdrop: String?,

        @JsonName(name = "genres")
        val genres: List<String>?,

        @JsonName(name = "actors")
        val actors: List<String>?,

        @JsonName(name = "countries")
        val countries: List<String>?,

        @JsonName(name = "productions")
        val productions: List<String>?,

        @JsonName(name = "seasons")
        val seasons: List<SeasonDTOModel>?,

        @JsonName(name = "episode")
        val episode: EpisodeDTOModel?
)
