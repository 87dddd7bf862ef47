/*
 * Converts LinkApiDTOModel to and from JSON for Moshi. fromJson reads link and headers in any
 * order and skips any other name. The headers array is decoded element by element through Moshi's
 * adapter for HeaderDTOModel, so each nested object follows that adapter's rules. toJson writes
 * link first, then headers.
 */
package com.gallavo.torrentplayer.player.data.movie.repository.source.remote.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class LinkApiDTOModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LinkApiDTOModel>() {
    /**
     * Index 0 is link and index 1 is headers, which matches the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("link", "headers")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "link")

    /**
     * The parameterized List<HeaderDTOModel> type makes Moshi decode each array element as a
     * HeaderDTOModel.
     */
    private val headersAdapter: JsonAdapter<List<HeaderDTOModel>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, HeaderDTOModel::class.java),
            emptySet(), "headers")

    public override fun fromJson(reader: JsonReader): LinkApiDTOModel {
        var link: String? = null
        var headers: List<HeaderDTOModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // link -> link
                    link = stringAdapter.fromJson(reader)
                }
                // A JSON null for headers is stored as null, not rejected.
                1 -> {
                    // headers -> headers
                    headers = headersAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader positioned at the next
                    // property.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are optional, so a missing headers key gives null, not an empty list.
        return LinkApiDTOModel(
            link = link,
            headers = headers)
    }

    public override fun toJson(writer: JsonWriter, value_: LinkApiDTOModel?) {
        // The input must not be null; nullSafe() handles null values before this method is called.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("headers")
        headersAdapter.toJson(writer, value_.headers)
        writer.endObject()
    }

    /**
     * 37 is the length of the text: 21 for the prefix, 15 for the class name and 1 for the
     * parenthesis.
     */
    public override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("LinkApiDTOModel").append(')')
    }
}
