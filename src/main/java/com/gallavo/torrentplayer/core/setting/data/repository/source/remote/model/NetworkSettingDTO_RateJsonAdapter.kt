/*
 * Reads and writes the single-key Rate object, passing the integer through a boxed Int adapter so
 * it can stay null when the key is absent.
 */
package com.gallavo.torrentplayer.core.setting.data.repository.source.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NetworkSettingDTO_RateJsonAdapter(moshi: Moshi) :
    JsonAdapter<NetworkSettingDTO.Rate>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rate")

  /**
   * javaObjectType asks Moshi for java.lang.Integer rather than primitive int, which matches the
   * nullable Int? field.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "rate")

    override fun toJson(writer: JsonWriter, value_: NetworkSettingDTO.Rate?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rate")
    intAdapter.toJson(writer, value_.rate)
    writer.endObject()
  }

    override fun fromJson(reader: JsonReader): NetworkSettingDTO.Rate {
    var rate: Int? = null
    reader.beginObject()
    // Any key other than "rate" is skipped, so {"rate":3,"extra":1} yields Rate(rate = 3).
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> rate = intAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NetworkSettingDTO.Rate(
        rate = rate
    )
  }

  /**
   * 21 + 22 + 1 = 44 characters.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("NetworkSettingDTO.Rate").append(')')
    }
}
