/*
 * Converts EpisodeDTOModel to and from JSON for Moshi. fromJson reads the fields in any order into
 * local nullable variables, matching names against a fixed options table, and builds the model
 * only after the object closes. toJson calls a delegate adapter for each of the seven properties
 * in declaration order. All delegate adapters come from the Moshi instance once, in the
 * constructor, and one string adapter serves name, overview and thumbnail.
 */
package com.gallavo.torrentplayer.player.data.movie.repository.source.remote.model

import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class EpisodeDTOModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EpisodeDTOModel>() {
    /**
     * The position of each name here is the number selectName returns in fromJson, so this order
     * must match the when branches; a name not in the list yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "number",
            "overview", "thumbnail", "subtitles", "linkApi")

    /**
     * Built from the primitive Int class; fromJson still null-checks its result, because the
     * variable it fills is nullable.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    /**
     * Uses the boxed Integer type, so a JSON null for number decodes to null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "number")

    /**
     * Built for the parameterized type List<SubtitleDTOModel>, so each array element is decoded by
     * Moshi's adapter for SubtitleDTOModel.
     */
    private val subtitlesAdapter: JsonAdapter<List<SubtitleDTOModel>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SubtitleDTOModel::class.java),
            emptySet(), "subtitles")

    private val linkApiAdapter: JsonAdapter<LinkApiDTOModel> =
            moshi.adapter(LinkApiDTOModel::class.java, emptySet(), "linkApi")

    public override fun fromJson(reader: JsonReader): EpisodeDTOModel {
        var id: Int? = null
        var name: String? = null
        var number: Int? = null
        var overview: String? = null
        var thumbnail: String? = null
        var subtitles: List<SubtitleDTOModel>? = null
        var linkApi: LinkApiDTOModel? = null
        reader.beginObject()
        // Each branch must consume exactly one value, or the reader would fall out of step with
        // the next name.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for id fails here with the JSON path, before the
                // missing-property check is reached.
                0 -> {
                    // id -> id
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                }
                1 -> {
                    // name -> name
                    name = stringAdapter.fromJson(reader)
                }
                2 -> {
                    // number -> number
                    number = nullableIntAdapter.fromJson(reader)
                }
                3 -> {
                    // overview -> overview
                    overview = stringAdapter.fromJson(reader)
                }
                4 -> {
                    // thumbnail -> thumbnail
                    thumbnail = stringAdapter.fromJson(reader)
                }
                5 -> {
                    // subtitles -> subtitles
                    subtitles = subtitlesAdapter.fromJson(reader)
                }
                // linkApi is required like id, so an explicit null is rejected here.
                6 -> {
                    // linkApi -> linkApi
                    linkApi = linkApiAdapter.fromJson(reader) ?: throw Util.unexpectedNull("linkApi",
                        "linkApi", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and the value are both skipped so the next hasNext sees the
                    // following property; unknown keys are ignored, not rejected.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that appears twice keeps its last value, since each branch overwrites its
        // variable. An absent id or linkApi raises a missing-property error, and absent optional
        // fields stay null.
        return EpisodeDTOModel(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name,
                number = number,
                overview = overview,
                thumbnail = thumbnail,
                subtitles = subtitles,
                linkApi = linkApi ?: throw Util.missingProperty("linkApi", "linkApi", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: EpisodeDTOModel?) {
        // The input must not be null; an adapter wrapped with nullSafe() handles null before this
        // method is called.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("number")
        nullableIntAdapter.toJson(writer, value_.number)
        writer.name("overview")
        stringAdapter.toJson(writer, value_.overview)
        writer.name("thumbnail")
        stringAdapter.toJson(writer, value_.thumbnail)
        writer.name("subtitles")
        subtitlesAdapter.toJson(writer, value_.subtitles)
        writer.name("linkApi")
        linkApiAdapter.toJson(writer, value_.linkApi)
        writer.endObject()
    }

    /**
     * The capacity of 37 is the length of the appended text: 21 characters for the prefix, 15 for
     * the class name and 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("EpisodeDTOModel").append(')')
    }
}
