/*
 * Reads and writes one PageRate as an object with a string page and an integer rate, both
 * optional. It uses the same key-by-key loop as the other adapters: unknown keys are skipped, and
 * the model is built after the object ends.
 */
package com.gallavo.torrentplayer.core.setting.data.repository.source.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for AdsDTOModel.PageRate.
 */
internal class AdsDTOModel_PageRateJsonAdapter(moshi: Moshi) : JsonAdapter<AdsDTOModel.PageRate>() {
  /**
   * page is index 0 and rate is index 1 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("page", "rate")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "page")

  /**
   * The boxed Integer type is used so that a JSON null rate reads back as a Kotlin null.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "rate")

  override fun fromJson(reader: JsonReader): AdsDTOModel.PageRate {
    var page: String? = null
    var rate: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> page = stringAdapter.fromJson(reader)
        // Moshi's Int adapter throws on a fractional or out-of-range number, such as 1.5, rather
        // than rounding it.
        1 -> rate = intAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // A key absent from the object leaves page or rate null.
    reader.endObject()
    return AdsDTOModel.PageRate(
        page = page,
        rate = rate
    )
  }

  override fun toJson(writer: JsonWriter, value_: AdsDTOModel.PageRate?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("page")
    stringAdapter.toJson(writer, value_.page)
    writer.name("rate")
    intAdapter.toJson(writer, value_.rate)
    writer.endObject()
  }

  /**
   * 42 is the length of "GeneratedJsonAdapter(AdsDTOModel.PageRate)": 21 + 20 + 1.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AdsDTOModel.PageRate").append(')')
    }
}
