/*
 * Converts SearchTorrentRequest to and from JSON with Moshi, using one delegate per property
 * looked up from the given Moshi at construction. fromJson reads keys in any order, fills locals
 * by options index and builds the request. toJson writes q, limit and providers in that order.
 */
package com.gallavo.torrentplayer.core.setting.data.repository.source.remote.request

import com.squareup.moshi.Types

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

//<generated>
@Suppress(
    "DEPRECATION",
    "UNCHECKED_CAST",
)
class SearchTorrentRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SearchTorrentRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("q", "limit", "providers")

  private val queryAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), 
      "q")

  private val limitAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "limit")

  /**
   * Builds the List<String> type so Moshi supplies a collection adapter that reads the providers
   * array, passing each element through its String handling.
   */
  private val providersAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "providers")

  /**
   * 42 = 21 for the prefix + 20 for "SearchTorrentRequest" + 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SearchTorrentRequest").append(')') }

  override fun fromJson(reader: JsonReader): SearchTorrentRequest {
    reader.beginObject()
    var query:  String? = null
    var limit:  Int? = null
    var providers:  List<String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // The local is called query but feeds the q property in the constructor below.
        0 -> query = queryAdapter.fromJson(reader)
        1 -> limit = limitAdapter.fromJson(reader)
        2 -> providers = providersAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return SearchTorrentRequest(
        q = query,
        limit = limit,
        providers = providers
    )
  }

  override fun toJson(writer: JsonWriter, value: SearchTorrentRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("q")
    queryAdapter.toJson(writer, value.q)
    writer.name("limit")
    limitAdapter.toJson(writer, value.limit)
    writer.name("providers")
    providersAdapter.toJson(writer, value.providers)
    writer.endObject()
  }
}
//</generated>
