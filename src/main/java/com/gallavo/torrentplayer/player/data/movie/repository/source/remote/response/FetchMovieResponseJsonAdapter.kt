/*
 * Converts a FetchMovieResponse to and from a JSON object with the keys "type" and "data". The
 * movie under "data" is handed to whatever adapter Moshi supplies for MovieDTOModel, so that
 * adapter's rules apply inside it. Both fields are optional, and an empty object {} yields a
 * response with both null.
 */
package com.gallavo.torrentplayer.player.data.movie.repository.source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.gallavo.torrentplayer.player.data.movie.repository.source.remote.model.MovieDTOModel

class FetchMovieResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FetchMovieResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("type", "data")

  /**
   * Asking for the boxed Integer type gives an adapter that accepts null, so "type": null is read
   * as null instead of failing.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "type")

  private val movieAdapter: JsonAdapter<MovieDTOModel?> = moshi.adapter(MovieDTOModel::class.java,
      emptySet(), "movie")

  override fun fromJson(reader: JsonReader): FetchMovieResponse {
    var type: Int? = null
    var movie: MovieDTOModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = integerAdapter.fromJson(reader)
        // "data" is stored in movie; the JSON key and the property name differ.
        1 -> movie = movieAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FetchMovieResponse(
      type = type,
      movie = movie
    )
  }

  override fun toJson(writer: JsonWriter, value: FetchMovieResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    integerAdapter.toJson(writer, value.type)
    // The key is written as "data", not "movie", so output keeps the shape that fromJson reads.
    writer.name("data")
    movieAdapter.toJson(writer, value.movie)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("FetchMovieResponse").append(')')
  }
}
