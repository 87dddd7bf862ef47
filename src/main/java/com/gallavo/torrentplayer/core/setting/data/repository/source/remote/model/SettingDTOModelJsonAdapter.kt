/*
 * Converts SettingDTOModel to and from JSON with Moshi. The constructor looks up one delegate
 * adapter per property from the given Moshi. fromJson walks the object's keys, matches each
 * against the options table, and hands each value to its delegate. Once the object ends, it builds
 * the model. toJson writes the four keys in a fixed order through the same delegates.
 */
package com.gallavo.torrentplayer.core.setting.data.repository.source.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

//<generated>
@Suppress(
    "DEPRECATION",
    "UNCHECKED_CAST",
)
class SettingDTOModelJsonAdapter(moshi: Moshi) : JsonAdapter<SettingDTOModel>() {
  /**
   * Index order here must match the when branches in fromJson: 0 is ads, 1 networks, 2
   * restriction, 3 native_ad_total.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ads", "networks", "restriction",
      "native_ad_total")

  private val adsAdapter: JsonAdapter<AdsDTOModel?> = moshi.adapter(AdsDTOModel::class.java,
      emptySet(), "ads")

  private val networksAdapter: JsonAdapter<NetworksDTO?> = moshi.adapter(NetworksDTO::class.java,
      emptySet(), "networks")

  private val restrictionAdapter: JsonAdapter<RestrictionDTOModel?> =
      moshi.adapter(RestrictionDTOModel::class.java, emptySet(), "restriction")

  /**
   * The boxed Integer type lets a JSON null or absent count stay null instead of becoming a
   * primitive default.
   */
  private val numberOfNativeAdAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "numberOfNativeAd")

  /**
   * Capacity 37 is the exact result length: 21 for the prefix, 15 for "SettingDTOModel" and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SettingDTOModel").append(')') }

  override fun fromJson(reader: JsonReader): SettingDTOModel {
    reader.beginObject()
    var ads:  AdsDTOModel? = null
    var networks:  NetworksDTO? = null
    var restriction:  RestrictionDTOModel? = null
    var numberOfNativeAd:  Int? = null
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and a key never seen leaves its property
      // null.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both name and value keeps the reader on the next key, so extra server fields
          // do not fail the parse.
          reader.skipValue()
        }
        0 -> ads = adsAdapter.fromJson(reader)
        1 -> networks = networksAdapter.fromJson(reader)
        2 -> restriction = restrictionAdapter.fromJson(reader)
        3 -> numberOfNativeAd = numberOfNativeAdAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return SettingDTOModel(
        ads = ads,
        networks = networks,
        restriction = restriction,
        numberOfNativeAd = numberOfNativeAd
    )
  }

  override fun toJson(writer: JsonWriter, value: SettingDTOModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ads")
    adsAdapter.toJson(writer, value.ads)
    writer.name("networks")
    networksAdapter.toJson(writer, value.networks)
    writer.name("restriction")
    restrictionAdapter.toJson(writer, value.restriction)
    writer.name("native_ad_total")
    numberOfNativeAdAdapter.toJson(writer, value.numberOfNativeAd)
    writer.endObject()
  }
}
//</generated>
