/*
 * Converts AdsDTOModel to and from a JSON object with the keys banner, fullscreen and is_reward.
 * Both lists go through one List adapter, which hands each element to the adapter Moshi has for
 * PageRate. The flag goes through a boxed Boolean adapter. fromJson fills local variables key by
 * key and builds the model after the closing brace.
 */
package com.gallavo.torrentplayer.core.setting.data.repository.source.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Moshi adapter for AdsDTOModel; banner and fullscreen share one list adapter.
 */
internal class AdsDTOModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdsDTOModel>() {
  /**
   * Index 0, 1 and 2 map to banner, fullscreen and isReward in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("banner", "fullscreen", "is_reward")

  /**
   * Types.newParameterizedType keeps the element type PageRate, so Moshi can choose the right
   * element adapter; a raw List class would lose it.
   */
  private val listOfPageRateAdapter: JsonAdapter<List<AdsDTOModel.PageRate>?> =
      moshi.adapter<List<AdsDTOModel.PageRate>?>(
      Types.newParameterizedType(List::class.java, AdsDTOModel.PageRate::class.java), emptySet(),
      "banner")

  /**
   * javaObjectType is java.lang.Boolean, so a JSON null reads back as a Kotlin null; Moshi's
   * primitive boolean adapter throws on null.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
      Boolean::class.javaObjectType, emptySet(), "isReward")

  /**
   * Every field is optional; absent keys stay null and unknown keys are skipped whole.
   */
  override fun fromJson(reader: JsonReader): AdsDTOModel {
    var banner: List<AdsDTOModel.PageRate>? = null
    var fullscreen: List<AdsDTOModel.PageRate>? = null
    var isReward: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> banner = listOfPageRateAdapter.fromJson(reader)
        1 -> fullscreen = listOfPageRateAdapter.fromJson(reader)
        2 -> isReward = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed to step past the whole unknown pair, including a value that is a
          // nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AdsDTOModel(
        banner = banner,
        fullscreen = fullscreen,
        isReward = isReward
    )
  }

  override fun toJson(writer: JsonWriter, value_: AdsDTOModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("banner")
    // A null list or flag is written as JSON null; each element of a list is written by the
    // PageRate adapter.
    listOfPageRateAdapter.toJson(writer, value_.banner)
    writer.name("fullscreen")
    listOfPageRateAdapter.toJson(writer, value_.fullscreen)
    writer.name("is_reward")
    booleanAdapter.toJson(writer, value_.isReward)
    writer.endObject()
  }

  /**
   * 33 is the length of "GeneratedJsonAdapter(AdsDTOModel)": 21 + 11 + 1.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("AdsDTOModel").append(')')
    }
}
