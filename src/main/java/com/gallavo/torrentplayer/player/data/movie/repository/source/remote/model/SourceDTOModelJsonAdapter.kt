/*
 * Converts a SourceDTOModel to and from a JSON object keyed by the resolutions "360", "720" and
 * "1080". Each value is parsed as a list of QualityDTOModel through one shared list adapter. No
 * key is required, so a missing key leaves that field null. toJson writes the three keys back in a
 * fixed order.
 */
package com.gallavo.torrentplayer.player.data.movie.repository.source.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SourceDTOModelJsonAdapter(moshi: Moshi) : JsonAdapter<SourceDTOModel>() {

  private val options: JsonReader.Options = JsonReader.Options.of("360", "720", "1080")

  /**
   * One adapter serves all three keys because they share an element type; the "x360" label passed
   * to Moshi does not tie it to that key.
   */
  private val qualityListAdapter: JsonAdapter<List<QualityDTOModel>> = moshi.adapter(
    Types.newParameterizedType(List::class.java, QualityDTOModel::class.java),
    emptySet(), "x360")

  override fun fromJson(reader: JsonReader): SourceDTOModel {
    var quality360: List<QualityDTOModel>? = null
    var quality720: List<QualityDTOModel>? = null
    var quality1080: List<QualityDTOModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> quality360 = qualityListAdapter.fromJson(reader)
        1 -> quality720 = qualityListAdapter.fromJson(reader)
        2 -> quality1080 = qualityListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Any other key, such as "480", is skipped, so its value does not survive a read
          // followed by toJson.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SourceDTOModel(
      x360 = quality360,
      x720 = quality720,
      x1080 = quality1080
    )
  }

  override fun toJson(writer: JsonWriter, value: SourceDTOModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys come out as 360, 720, 1080 whatever order they had in the parsed input.
    writer.beginObject()
    writer.name("360")
    qualityListAdapter.toJson(writer, value.x360)
    writer.name("720")
    qualityListAdapter.toJson(writer, value.x720)
    writer.name("1080")
    qualityListAdapter.toJson(writer, value.x1080)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("SourceDTOModel").append(')')
  }
}
