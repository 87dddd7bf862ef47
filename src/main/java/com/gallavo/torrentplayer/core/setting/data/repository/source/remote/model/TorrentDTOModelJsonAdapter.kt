/*
 * Converts TorrentDTOModel to and from JSON with Moshi. Only two delegate adapters exist: one for
 * nullable strings, shared by the five text fields, and one for boxed integers, shared by seeds
 * and peers. fromJson maps each key by its options index to a local variable and skips unknown
 * keys. It builds the model after the object closes. toJson writes all seven keys in the same
 * order.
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
class TorrentDTOModelJsonAdapter(moshi: Moshi) : JsonAdapter<TorrentDTOModel>() {
  /**
   * The position of each name is the number used in the when below, so reordering one without the
   * other routes values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "time", "seeds", "peers",
      "size", "desc", "provider")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "seeds")

  /**
   * 37 = 21 for the prefix + 15 for "TorrentDTOModel" + 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("TorrentDTOModel").append(')') }

  override fun fromJson(reader: JsonReader): TorrentDTOModel {
    reader.beginObject()
    var title:  String? = null
    var time:  String? = null
    var seeds:  Int? = null
    var peers:  Int? = null
    var size:  String? = null
    var desc:  String? = null
    var provider:  String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> title = stringAdapter.fromJson(reader)
        1 -> time = stringAdapter.fromJson(reader)
        // A value the integer delegate cannot read as an Int throws and aborts the whole object
        // instead of leaving the field null.
        2 -> seeds = integerAdapter.fromJson(reader)
        3 -> peers = integerAdapter.fromJson(reader)
        4 -> size = stringAdapter.fromJson(reader)
        5 -> desc = stringAdapter.fromJson(reader)
        6 -> provider = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return TorrentDTOModel(
        title = title,
        time = time,
        seeds = seeds,
        peers = peers,
        size = size,
        desc = desc,
        provider = provider
    )
  }

  override fun toJson(writer: JsonWriter, value: TorrentDTOModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("time")
    stringAdapter.toJson(writer, value.time)
    writer.name("seeds")
    integerAdapter.toJson(writer, value.seeds)
    writer.name("peers")
    integerAdapter.toJson(writer, value.peers)
    writer.name("size")
    stringAdapter.toJson(writer, value.size)
    writer.name("desc")
    stringAdapter.toJson(writer, value.desc)
    writer.name("provider")
    stringAdapter.toJson(writer, value.provider)
    writer.endObject()
  }
}
//</generated>
