/*
 * Reads and writes QualityDTOModel with Moshi's streaming reader and writer, using one delegate
 * adapter per value type from the supplied Moshi. fromJson matches keys by their index in options,
 * skips unknown keys and builds the model after the object closes. toJson writes all six keys in
 * options order. Because every property is nullable, reading requires no key and rejects no null.
 */
package com.gallavo.torrentplayer.player.data.movie.repository.source.remote.model

import com.squareup.moshi.Types

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.util.Objects



class QualityDTOModelJsonAdapter(moshi: Moshi) : JsonAdapter<QualityDTOModel>() {

  /**
   * Index order here must match the when branches in fromJson; for example, "headers" is 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uri",
      "priority", "castable", "quality", "downloadable", "headers")

  /**
   * Typed String?, so a JSON null uri is read as null instead of failing.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uri")

  /**
   * This boxed Int adapter is shared by priority and quality.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "priority")

  /**
   * Shared by castable and downloadable.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "castable")

  private val listOfHeaderDTOModelAdapter: JsonAdapter<List<HeaderDTOModel>?> = moshi.adapter(Types.newParameterizedType(
      List::class.java, HeaderDTOModel::class.java), emptySet(), "headers")

  /**
   * Keys that are absent leave their fields null; for example, {"uri":"x"} yields a model with
   * only uri set. If a key repeats, the last value wins.
   */
  override fun fromJson(reader: JsonReader): QualityDTOModel {
    reader.beginObject()
    var uri: String? = null
    var priority: Int? = null
    var castable: Boolean? = null
    var quality: Int? = null
    var downloadable: Boolean? = null
    var headers: List<HeaderDTOModel>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Skipping both the name and the value keeps the reader aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> uri = stringAdapter.fromJson(reader)
        1 -> priority = nullableIntAdapter.fromJson(reader)
        2 -> castable = nullableBooleanAdapter.fromJson(reader)
        3 -> quality = nullableIntAdapter.fromJson(reader)
        4 -> downloadable = nullableBooleanAdapter.fromJson(reader)
        5 -> headers = listOfHeaderDTOModelAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return QualityDTOModel(
        uri = uri,
        priority = priority,
        castable = castable,
        quality = quality,
        downloadable = downloadable,
        headers = headers
    )
  }

  override fun toJson(writer: JsonWriter, value: QualityDTOModel?) {
    // A null value throws NullPointerException; wrap the adapter with nullSafe() to accept one.
    val value_ = Objects.requireNonNull<QualityDTOModel>(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("uri")
    stringAdapter.toJson(writer, value_.uri)
    writer.name("priority")
    nullableIntAdapter.toJson(writer, value_.priority)
    writer.name("castable")
    nullableBooleanAdapter.toJson(writer, value_.castable)
    writer.name("quality")
    nullableIntAdapter.toJson(writer, value_.quality)
    writer.name("downloadable")
    nullableBooleanAdapter.toJson(writer, value_.downloadable)
    writer.name("headers")
    listOfHeaderDTOModelAdapter.toJson(writer, value_.headers)
    writer.endObject()
  }

  /**
   * The capacity of 37 equals the length of "GeneratedJsonAdapter(QualityDTOModel)", which is 21 +
   * 15 + 1 characters.
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("QualityDTOModel").append(')')
  }
}
