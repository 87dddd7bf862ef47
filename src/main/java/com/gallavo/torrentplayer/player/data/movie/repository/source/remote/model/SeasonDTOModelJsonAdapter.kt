/*
 * Converts a SeasonDTOModel to and from a JSON object with the keys "id", "name" and "episodes",
 * using Moshi's streaming reader and writer. fromJson collects each matched value in a local
 * variable and builds the model only after the closing brace has been read. toJson always writes
 * the three keys in that fixed order. Only id is required: a missing key or a JSON null for it
 * fails, while name and episodes may stay null.
 */
package com.gallavo.torrentplayer.player.data.movie.repository.source.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SeasonDTOModelJsonAdapter(moshi: Moshi) : JsonAdapter<SeasonDTOModel>() {

  /**
   * selectName returns the index of a key in this list, so the order here must match the 0, 1 and
   * 2 branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "episodes")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val episodeListAdapter: JsonAdapter<List<EpisodeDTOModel>> = moshi.adapter(
    Types.newParameterizedType(List::class.java, EpisodeDTOModel::class.java),
    emptySet(), "episodes")

  override fun fromJson(reader: JsonReader): SeasonDTOModel {
    var id: Int? = null
    var name: String? = null
    var episodes: List<EpisodeDTOModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // intAdapter is for the primitive Int, so a JSON null comes back as null and is turned
        // into an error naming id.
        0 -> id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader)
        2 -> episodes = episodeListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A JSON object that has no "id" key at all fails here.
    return SeasonDTOModel(
      id = id ?: throw missingProperty("id", "id", reader),
      name = name,
      episodes = episodes
    )
  }

  override fun toJson(writer: JsonWriter, value: SeasonDTOModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("episodes")
    episodeListAdapter.toJson(writer, value.episodes)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("SeasonDTOModel").append(')')
  }
}
