/*
 * Reads and writes NetworkSettingDTO with Moshi, handing each of the three network entries to one
 * adapter for NetworkSettingDTO.Rate obtained from Moshi. Values are buffered in locals while the
 * object is read, and the DTO is built once it closes.
 */
package com.gallavo.torrentplayer.core.setting.data.repository.source.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NetworkSettingDTOJsonAdapter(moshi: Moshi) : JsonAdapter<NetworkSettingDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("admob", "fan", "max")

  /**
   * This adapter is shared by all three keys, so admob, fan and max are parsed the same way.
   */
  private val rateAdapter: JsonAdapter<NetworkSettingDTO.Rate> =
      moshi.adapter<NetworkSettingDTO.Rate>(NetworkSettingDTO.Rate::class.java, emptySet(),
      "adMob")

  override fun fromJson(reader: JsonReader): NetworkSettingDTO {
    var adMob: NetworkSettingDTO.Rate? = null
    var fan: NetworkSettingDTO.Rate? = null
    var max: NetworkSettingDTO.Rate? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes 0, 1 and 2 follow the order admob, fan, max in options. An unknown key, such as a
      // fourth network, is skipped whole, nested object included.
      when (reader.selectName(options)) {
        0 -> adMob = rateAdapter.fromJson(reader)
        1 -> fan = rateAdapter.fromJson(reader)
        2 -> max = rateAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NetworkSettingDTO(
        adMob = adMob,
        fan = fan,
        max = max
    )
  }

  override fun toJson(writer: JsonWriter, value_: NetworkSettingDTO?) {
    // A null DTO throws instead of being written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("admob")
    rateAdapter.toJson(writer, value_.adMob)
    writer.name("fan")
    rateAdapter.toJson(writer, value_.fan)
    writer.name("max")
    rateAdapter.toJson(writer, value_.max)
    writer.endObject()
  }

  /**
   * 21 + 17 + 1 = 39 characters.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("NetworkSettingDTO").append(')')
    }
}
