/*
 * Converts HeaderDTOModel to and from JSON for Moshi. fromJson reads key and value in any order,
 * skips unknown names and builds the model once the object closes. toJson writes key first, then
 * value. One string adapter serves both properties.
 */
package com.gallavo.torrentplayer.player.data.movie.repository.source.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class HeaderDTOModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HeaderDTOModel>() {
    /**
     * Index 0 is key and index 1 is value, which matches the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "key")

    public override fun fromJson(reader: JsonReader): HeaderDTOModel {
        var key: String? = null
        var value_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // key -> key
                    key = stringAdapter.fromJson(reader)
                }
                1 -> {
                    // value -> value
                    value_ = stringAdapter.fromJson(reader)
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
        // Neither field is required, so an empty object {} gives HeaderDTOModel(null, null), and a
        // repeated key keeps its last value.
        return HeaderDTOModel(
            key = key,
            value = value_)
    }

    public override fun toJson(writer: JsonWriter, value_: HeaderDTOModel?) {
        // The input must not be null; nullSafe() handles null values before this method is called.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    /**
     * 36 is the length of the text: 21 for the prefix, 14 for the class name and 1 for the
     * parenthesis.
     */
    public override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("HeaderDTOModel").append(')')
    }
}
