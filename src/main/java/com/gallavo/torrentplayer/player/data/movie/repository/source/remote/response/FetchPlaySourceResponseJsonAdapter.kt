/*
 * Converts a FetchPlaySourceResponse to and from a JSON object with the keys "status" and "data".
 * The "data" object is passed to the adapter Moshi supplies for SourceDTOModel, which reads the
 * per-resolution quality lists. Both fields are optional, unknown keys are skipped, and toJson
 * writes "status" before "data".
 */
package com.gallavo.torrentplayer.player.data.movie.repository.source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.gallavo.torrentplayer.player.data.movie.repository.source.remote.model.SourceDTOModel

class FetchPlaySourceResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FetchPlaySourceResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("status", "data")

  /**
   * The boxed Integer type lets "status": null be read as null.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "status")

  private val sourceAdapter: JsonAdapter<SourceDTOModel?> = moshi.adapter(SourceDTOModel::class.java,
      emptySet(), "data")

  override fun fromJson(reader: JsonReader): FetchPlaySourceResponse {
    var status: Int? = null
    var data: SourceDTOModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> status = integerAdapter.fromJson(reader)
        1 -> data = sourceAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // A response with neither key still produces a result, with status and data both null.
    reader.endObject()
    return FetchPlaySourceResponse(
      status = status,
      data = data
    )
  }

  override fun toJson(writer: JsonWriter, value: FetchPlaySourceResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    integerAdapter.toJson(writer, value.status)
    writer.name("data")
    sourceAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("FetchPlaySourceResponse").append(')')
  }
}
