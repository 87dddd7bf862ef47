/*
 * Describes one movie or series record as read from remote JSON. Only id, title and type are
 * non-null and must be present; every other field may be missing or null. Each @Json name gives
 * the snake_case key that a property maps to. seasons nests a list of SeasonDTOModel and episode
 * nests a single EpisodeDTOModel.
 */
package com.gallavo.torrentplayer.player.data.movie.repository.source.remote.model

import com.squareup.moshi.Json

import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true ties this class to MovieDTOModelJsonAdapter, which Moshi looks up by name
 * to read and write it.
 */
@JsonClass(generateAdapter = true)
data class MovieDTOModel(
        @Json(name = "id")
        val id: Int,

        @Json(name = "title")
        val title: String,

        @Json(name = "type")
        val type: Int,

        @Json(name = "release_date")
        val releaseDate: String?,

        @Json(name = "runtime")
        val runtime: Int?,

        @Json(name = "latest_season")
        val latestSeason: Int?,

        @Json(name = "latest_episode")
        val latestEpisode: Int?,

        @Json(name = "trailer")
        val trailer: String?,

        @Json(name = "quality")
        val quality: String?,

        @Json(name = "imdb_rating")
        val imdbRating: Double?,

        @Json(name = "overview")
        val overview: String?,

        @Json(name = "poster")
        val poster: String?,

        @Json(name = "backdrop")
        val backdrop: String?,

        @Json(name = "genres")
        val genres: List<String>?,

        @Json(name = "actors")
        val actors: List<String>?,

        @Json(name = "countries")
        val countries: List<String>?,

        @Json(name = "productions")
        val productions: List<String>?,

        @Json(name = "seasons")
        val seasons: List<SeasonDTOModel>?,

        @Json(name = "episode")
        val episode: EpisodeDTOModel?
)
