/*
 * Parses and writes QueryParameters with Moshi, mapping the query, episode and season keys through
 * one shared String adapter. fromJson gathers the values in a single pass, and toJson writes the
 * keys back in the same order. The values are kept as text and are never parsed into numbers here.
 */
package com.gallavo.torrentplayer.core.setting.data.repository.source.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class QueryParametersJsonAdapter(moshi: Moshi) : JsonAdapter<QueryParameters>() {
  private val options: JsonReader.Options = JsonReader.Options.of("query", "episode", "season")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "query")

  override fun fromJson(reader: JsonReader): QueryParameters {
    var query: String? = null
    var episode: String? = null
    var season: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Missing keys leave their local null, so {"query":"x"} yields QueryParameters("x", null,
      // null).
      when (reader.selectName(options)) {
        0 -> query = stringAdapter.fromJson(reader)
        1 -> episode = stringAdapter.fromJson(reader)
        2 -> season = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return QueryParameters(
        query = query,
        episode = episode,
        season = season
    )
  }

  override fun toJson(writer: JsonWriter, value_: QueryParameters?) {
    // Throws instead of emitting anything for a null instance.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("query")
    stringAdapter.toJson(writer, value_.query)
    writer.name("episode")
    stringAdapter.toJson(writer, value_.episode)
    writer.name("season")
    stringAdapter.toJson(writer, value_.season)
    writer.endObject()
  }

  /**
   * 21 + 15 + 1 = 37 characters.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("QueryParameters").append(')')
    }
}
