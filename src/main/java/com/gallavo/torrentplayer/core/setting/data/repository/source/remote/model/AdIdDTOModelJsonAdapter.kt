/*
 * Reads and writes the four ad unit ids of AdIdDTOModel as one JSON object with snake_case keys.
 * fromJson matches each key to an index through options, keeps the value for that index, and
 * builds the model once the object closes. toJson always writes all four keys in a fixed order.
 */
package com.gallavo.torrentplayer.core.setting.data.repository.source.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for AdIdDTOModel; the four ids share one String adapter.
 */
internal class AdIdDTOModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdIdDTOModel>() {
  /**
   * Option order fixes the indexes matched in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("interstitial_random_id",
      "interstitial_normal_id", "banner_id", "native_id")

  /**
   * The last argument names only the first property, for Moshi's messages; this one adapter reads
   * and writes every id, null included.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "interstitialRandomId")

  override fun fromJson(reader: JsonReader): AdIdDTOModel {
    var interstitialRandomId: String? = null
    var interstitialNormalId: String? = null
    var bannerId: String? = null
    var nativeId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's position in options, so 0 to 3 follow the order there, and -1
      // for any other key. A key that appears twice keeps its later value.
      when (reader.selectName(options)) {
        0 -> interstitialRandomId = stringAdapter.fromJson(reader)
        1 -> interstitialNormalId = stringAdapter.fromJson(reader)
        2 -> bannerId = stringAdapter.fromJson(reader)
        3 -> nativeId = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AdIdDTOModel(
        interstitialRandomId = interstitialRandomId,
        interstitialNormalId = interstitialNormalId,
        bannerId = bannerId,
        nativeId = nativeId
    )
  }

  override fun toJson(writer: JsonWriter, value_: AdIdDTOModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("interstitial_random_id")
    // A null id goes out as JSON null, which the writer drops together with its name unless it
    // serializes nulls.
    stringAdapter.toJson(writer, value_.interstitialRandomId)
    writer.name("interstitial_normal_id")
    stringAdapter.toJson(writer, value_.interstitialNormalId)
    writer.name("banner_id")
    stringAdapter.toJson(writer, value_.bannerId)
    writer.name("native_id")
    stringAdapter.toJson(writer, value_.nativeId)
    writer.endObject()
  }

  /**
   * The capacity 34 is the exact length of "GeneratedJsonAdapter(AdIdDTOModel)": 21 + 12 + 1
   * characters.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("AdIdDTOModel").append(')')
    }
}
