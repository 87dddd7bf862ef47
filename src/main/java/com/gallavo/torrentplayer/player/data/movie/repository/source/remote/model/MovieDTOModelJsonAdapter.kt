/*
 * Converts MovieDTOModel to and from JSON with Moshi's streaming reader and writer. The
 * constructor asks the given Moshi for one delegate adapter per value type, and both fromJson and
 * toJson reuse those delegates. fromJson matches each key by its index in options, stores the
 * values in nullable locals and builds the model only after the object closes. toJson writes all
 * nineteen keys in options order. A key's position in options must match its branch in fromJson.
 */
package com.gallavo.torrentplayer.player.data.movie.repository.source.remote.model

import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.util.Objects



class MovieDTOModelJsonAdapter(moshi: Moshi) : JsonAdapter<MovieDTOModel>() {

  /**
   * The order here sets the indices that selectName returns: for example, "release_date" is 3 and
   * "episode" is 18. Inserting or moving a key means renumbering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "title", "type", "release_date", "runtime", "latest_season", "latest_episode", "trailer",
      "quality", "imdb_rating", "overview", "poster", "backdrop", "genres", "actors", "countries",
      "productions", "seasons", "episode")

  /**
   * This primitive int adapter is shared by id and type. The trailing string is the property name
   * passed with the lookup.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * One String? adapter is shared by releaseDate, trailer, quality, overview, poster and backdrop.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "releaseDate")

  /**
   * javaObjectType asks for boxed Integer so null can be carried. It is shared by runtime,
   * latestSeason and latestEpisode.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "runtime")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "imdbRating")

  /**
   * One List<String> adapter serves genres, actors, countries and productions.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(
      List::class.java, String::class.java), emptySet(), "genres")

  private val listOfSeasonDTOModelAdapter: JsonAdapter<List<SeasonDTOModel>?> = moshi.adapter(Types.newParameterizedType(
      List::class.java, SeasonDTOModel::class.java), emptySet(), "seasons")

  private val episodeDTOModelAdapter: JsonAdapter<EpisodeDTOModel?> = moshi.adapter(EpisodeDTOModel::class.java,
      emptySet(), "episode")

  /**
   * Reads exactly one JSON object. For id, title and type, an explicit JSON null fails as soon as
   * it is read through unexpectedNull, while a missing key fails only after the object closes
   * through missingProperty. If a key repeats, the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): MovieDTOModel {
    reader.beginObject()
    // Even the required fields start as nullable locals, so their absence can be detected after
    // the loop.
    var id: Int? = null
    var title: String? = null
    var type: Int? = null
    var releaseDate: String? = null
    var runtime: Int? = null
    var latestSeason: Int? = null
    var latestEpisode: Int? = null
    var trailer: String? = null
    var quality: String? = null
    var imdbRating: Double? = null
    var overview: String? = null
    var poster: String? = null
    var backdrop: String? = null
    var genres: List<String>? = null
    var actors: List<String>? = null
    var countries: List<String>? = null
    var productions: List<String>? = null
    var seasons: List<SeasonDTOModel>? = null
    var episode: EpisodeDTOModel? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key has both its name and its value skipped, so the reader lands on the
          // next key; for example, an extra "popularity": 7 is dropped.
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id",
                "id",
                reader)
        1 -> title = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("title",
                "title",
                reader)
        2 -> type = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("type",
                "type",
                reader)
        // For optional fields, a JSON null and a missing key give the same result: the property
        // stays null.
        3 -> releaseDate = nullableStringAdapter.fromJson(reader)
        4 -> runtime = nullableIntAdapter.fromJson(reader)
        5 -> latestSeason = nullableIntAdapter.fromJson(reader)
        6 -> latestEpisode = nullableIntAdapter.fromJson(reader)
        7 -> trailer = nullableStringAdapter.fromJson(reader)
        8 -> quality = nullableStringAdapter.fromJson(reader)
        9 -> imdbRating = nullableDoubleAdapter.fromJson(reader)
        10 -> overview = nullableStringAdapter.fromJson(reader)
        11 -> poster = nullableStringAdapter.fromJson(reader)
        12 -> backdrop = nullableStringAdapter.fromJson(reader)
        13 -> genres = nullableListOfStringAdapter.fromJson(reader)
        14 -> actors = nullableListOfStringAdapter.fromJson(reader)
        15 -> countries = nullableListOfStringAdapter.fromJson(reader)
        16 -> productions = nullableListOfStringAdapter.fromJson(reader)
        17 -> seasons = listOfSeasonDTOModelAdapter.fromJson(reader)
        18 -> episode = episodeDTOModelAdapter.fromJson(reader)
      }
    }
    // Consumes the closing brace. It must run only after hasNext reports no further keys.
    reader.endObject()
    // Required values are checked here, in argument order. For {"id":5,"type":1} the title check
    // throws missingProperty for "title".
    return MovieDTOModel(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        releaseDate = releaseDate,
        runtime = runtime,
        latestSeason = latestSeason,
        latestEpisode = latestEpisode,
        trailer = trailer,
        quality = quality,
        imdbRating = imdbRating,
        overview = overview,
        poster = poster,
        backdrop = backdrop,
        genres = genres,
        actors = actors,
        countries = countries,
        productions = productions,
        seasons = seasons,
        episode = episode
    )
  }

  /**
   * Writes every property under its JSON key, including null ones, which are handed to their
   * nullable adapters.
   */
  override fun toJson(writer: JsonWriter, value: MovieDTOModel?) {
    // A null value throws NullPointerException with this message; callers that need null output
    // must wrap the adapter with nullSafe().
    val value_ = Objects.requireNonNull<MovieDTOModel>(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("release_date")
    nullableStringAdapter.toJson(writer, value_.releaseDate)
    writer.name("runtime")
    nullableIntAdapter.toJson(writer, value_.runtime)
    writer.name("latest_season")
    nullableIntAdapter.toJson(writer, value_.latestSeason)
    writer.name("latest_episode")
    nullableIntAdapter.toJson(writer, value_.latestEpisode)
    writer.name("trailer")
    nullableStringAdapter.toJson(writer, value_.trailer)
    writer.name("quality")
    nullableStringAdapter.toJson(writer, value_.quality)
    writer.name("imdb_rating")
    nullableDoubleAdapter.toJson(writer, value_.imdbRating)
    writer.name("overview")
    nullableStringAdapter.toJson(writer, value_.overview)
    writer.name("poster")
    nullableStringAdapter.toJson(writer, value_.poster)
    writer.name("backdrop")
    nullableStringAdapter.toJson(writer, value_.backdrop)
    writer.name("genres")
    nullableListOfStringAdapter.toJson(writer, value_.genres)
    writer.name("actors")
    nullableListOfStringAdapter.toJson(writer, value_.actors)
    writer.name("countries")
    nullableListOfStringAdapter.toJson(writer, value_.countries)
    writer.name("productions")
    nullableListOfStringAdapter.toJson(writer, value_.productions)
    writer.name("seasons")
    listOfSeasonDTOModelAdapter.toJson(writer, value_.seasons)
    writer.name("episode")
    episodeDTOModelAdapter.toJson(writer, value_.episode)
    writer.endObject()
  }

  /**
   * The capacity of 35 equals the length of "GeneratedJsonAdapter(MovieDTOModel)", which is 21 +
   * 13 + 1 characters.
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("MovieDTOModel").append(')')
  }
}
