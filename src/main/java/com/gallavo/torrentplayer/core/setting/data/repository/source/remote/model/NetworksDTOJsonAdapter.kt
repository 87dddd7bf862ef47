/*
 * Converts NetworksDTO to and from JSON with Moshi. The three network entries go to one
 * AdIdDTOModel adapter, and the settings entry goes to a NetworkSettingDTO adapter. fromJson
 * collects the four values in locals as the keys arrive and builds the model once the object
 * closes. toJson writes admob, fan, max and settings in that order.
 */
package com.gallavo.torrentplayer.core.setting.data.repository.source.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class NetworksDTOJsonAdapter(moshi: Moshi) : JsonAdapter<NetworksDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("admob", "fan", "max", "settings")

  /**
   * One adapter instance is reused for admob, fan and max because all three share a type.
   */
  private val adIdDTOModelAdapter: JsonAdapter<AdIdDTOModel> = moshi.adapter<AdIdDTOModel>(
      AdIdDTOModel::class.java, emptySet(), "adMob")

  private val networkSettingDTOAdapter: JsonAdapter<NetworkSettingDTO?> =
      moshi.adapter<NetworkSettingDTO?>(NetworkSettingDTO::class.java, emptySet(), "setting")

  override fun fromJson(reader: JsonReader): NetworksDTO {
    var adMob: AdIdDTOModel? = null
    var fan: AdIdDTOModel? = null
    var max: AdIdDTOModel? = null
    var setting: NetworkSettingDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 3 maps to "settings" even though the property is named setting; the JSON key, not
      // the Kotlin name, decides the branch.
      when (reader.selectName(options)) {
        0 -> adMob = adIdDTOModelAdapter.fromJson(reader)
        1 -> fan = adIdDTOModelAdapter.fromJson(reader)
        2 -> max = adIdDTOModelAdapter.fromJson(reader)
        3 -> setting = networkSettingDTOAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NetworksDTO(
        adMob = adMob,
        fan = fan,
        max = max,
        setting = setting
    )
  }

  override fun toJson(writer: JsonWriter, value_: NetworksDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("admob")
    adIdDTOModelAdapter.toJson(writer, value_.adMob)
    writer.name("fan")
    adIdDTOModelAdapter.toJson(writer, value_.fan)
    writer.name("max")
    adIdDTOModelAdapter.toJson(writer, value_.max)
    writer.name("settings")
    networkSettingDTOAdapter.toJson(writer, value_.setting)
    writer.endObject()
  }

  /**
   * 21 + 11 + 1 = 33 characters.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("NetworksDTO").append(')')
    }
}
