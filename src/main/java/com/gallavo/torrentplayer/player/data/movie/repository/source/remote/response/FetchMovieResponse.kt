/*
 * Wraps a movie fetch result: an optional integer "type" and the movie read from the "data" key.
 */
package com.gallavo.torrentplayer.player.data.movie.repository.source.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.gallavo.torrentplayer.player.data.movie.repository.source.remote.model.MovieDTOModel

@JsonClass(generateAdapter = true)
data class FetchMovieResponse(
  @Json(name = "type") val type: Int?,
  @Json(name = "data") val movie: MovieDTOModel?
)
