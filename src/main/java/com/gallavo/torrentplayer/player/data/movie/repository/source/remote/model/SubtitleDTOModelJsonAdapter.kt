/*
 * Converts a SubtitleDTOModel to and from a flat JSON object of three string fields, all read and
 * written through one shared string adapter. fromJson keeps each matched value in a local variable
 * and builds the model once the object is closed. None of the keys is required, and toJson writes
 * all three in a fixed order.
 */
package com.gallavo.torrentplayer.player.data.movie.repository.source.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SubtitleDTOModelJsonAdapter(moshi: Moshi) : JsonAdapter<SubtitleDTOModel>() {

  private val options: JsonReader.Options = JsonReader.Options.of("lang", "lang_code", "link")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "lang")

  override fun fromJson(reader: JsonReader): SubtitleDTOModel {
    var lang: String? = null
    var langCode: String? = null
    var link: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> lang = stringAdapter.fromJson(reader)
        1 -> langCode = stringAdapter.fromJson(reader)
        // A key that appears twice just overwrites its local variable, so for "link":"a" followed
        // by "link":"b" the model gets "b".
        2 -> link = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Unknown keys were skipped in the loop, so the object always closes here even when it holds
    // extra fields.
    reader.endObject()
    return SubtitleDTOModel(
      lang = lang,
      langCode = langCode,
      link = link
    )
  }

  override fun toJson(writer: JsonWriter, value: SubtitleDTOModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lang")
    stringAdapter.toJson(writer, value.lang)
    writer.name("lang_code")
    stringAdapter.toJson(writer, value.langCode)
    writer.name("link")
    stringAdapter.toJson(writer, value.link)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("SubtitleDTOModel").append(')')
  }
}
