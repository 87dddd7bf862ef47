/*
 * Reads and writes RestrictionDTOModel with Moshi. A List<String> adapter handles the blacklist
 * array and a String adapter handles the message. Both values are gathered in one pass over the
 * object and combined into the model at the end.
 */
package com.gallavo.torrentplayer.core.setting.data.repository.source.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class RestrictionDTOModelJsonAdapter(moshi: Moshi) : JsonAdapter<RestrictionDTOModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("blacklist", "message")

  /**
   * Types.newParameterizedType builds the List<String> type at runtime, because a Kotlin class
   * literal carries no element type.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(
      Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "blacklist")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "message")

  override fun fromJson(reader: JsonReader): RestrictionDTOModel {
    var blacklist: List<String>? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // blacklist is index 0 and message is index 1. Any other key is skipped with skipValue, even
      // one that holds a large nested structure.
      when (reader.selectName(options)) {
        0 -> blacklist = listOfStringAdapter.fromJson(reader)
        1 -> message = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RestrictionDTOModel(
        blacklist = blacklist,
        message = message
    )
  }

  override fun toJson(writer: JsonWriter, value_: RestrictionDTOModel?) {
    // A null model is rejected rather than written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("blacklist")
    listOfStringAdapter.toJson(writer, value_.blacklist)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  /**
   * 21 + 19 + 1 = 41 characters.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("RestrictionDTOModel").append(')')
    }
}
