/*
 * Converts the IP lookup JSON object to and from IpInfoDTOModel with Moshi, sending all ten string
 * fields through one shared String adapter. fromJson walks the object key by key and holds each
 * recognised value in a local variable. It builds the model only after the closing brace. toJson
 * writes the ten keys in a fixed order.
 */
package com.gallavo.torrentplayer.core.setting.data.repository.source.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class IpInfoDTOModelJsonAdapter(moshi: Moshi) : JsonAdapter<IpInfoDTOModel>() {
  /**
   * selectName returns the position of the matched key in this list, so "city" yields 2; the when
   * branches in fromJson depend on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ip", "hostname", "city", "region", "country", "loc",
      "org", "postal", "timezone", "readme")

  /**
   * One String adapter serves all ten keys; "ip" is only the property label passed to Moshi with
   * the lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "ip")

  override fun fromJson(reader: JsonReader): IpInfoDTOModel {
    var ip: String? = null
    var hostname: String? = null
    var city: String? = null
    var region: String? = null
    var country: String? = null
    var loc: String? = null
    var org: String? = null
    var postal: String? = null
    var timezone: String? = null
    var readme: String? = null
    reader.beginObject()
    // Keys may arrive in any order. A repeated key overwrites the earlier value, and a key that
    // never appears leaves its local null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> ip = stringAdapter.fromJson(reader)
        1 -> hostname = stringAdapter.fromJson(reader)
        2 -> city = stringAdapter.fromJson(reader)
        3 -> region = stringAdapter.fromJson(reader)
        4 -> country = stringAdapter.fromJson(reader)
        5 -> loc = stringAdapter.fromJson(reader)
        6 -> org = stringAdapter.fromJson(reader)
        7 -> postal = stringAdapter.fromJson(reader)
        8 -> timezone = stringAdapter.fromJson(reader)
        9 -> readme = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The model is built only after endObject, so malformed input fails before any model exists.
    return IpInfoDTOModel(
        ip = ip,
        hostname = hostname,
        city = city,
        region = region,
        country = country,
        loc = loc,
        org = org,
        postal = postal,
        timezone = timezone,
        readme = readme
    )
  }

  override fun toJson(writer: JsonWriter, value_: IpInfoDTOModel?) {
    // A null model is rejected rather than written out.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ip")
    stringAdapter.toJson(writer, value_.ip)
    writer.name("hostname")
    stringAdapter.toJson(writer, value_.hostname)
    writer.name("city")
    stringAdapter.toJson(writer, value_.city)
    writer.name("region")
    stringAdapter.toJson(writer, value_.region)
    writer.name("country")
    stringAdapter.toJson(writer, value_.country)
    writer.name("loc")
    stringAdapter.toJson(writer, value_.loc)
    writer.name("org")
    stringAdapter.toJson(writer, value_.org)
    writer.name("postal")
    stringAdapter.toJson(writer, value_.postal)
    writer.name("timezone")
    stringAdapter.toJson(writer, value_.timezone)
    writer.name("readme")
    stringAdapter.toJson(writer, value_.readme)
    writer.endObject()
  }

  /**
   * Capacity 36 is the exact length: 21 characters of prefix, 14 for the type name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("IpInfoDTOModel").append(')')
    }
}
