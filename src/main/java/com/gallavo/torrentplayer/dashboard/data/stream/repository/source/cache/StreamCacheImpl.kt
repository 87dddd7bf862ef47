/*
 * Keeps the stream list in SharedPreferences as one JSON array string under a single key, read and
 * written through a lazily built Moshi list adapter. The add and replace paths save through
 * mergeStreams, which rereads the stored list, appends the new entries and drops repeated links.
 * observeStreams re-parses the string on every emission and sorts it newest first.
 */
package com.gallavo.torrentplayer.dashboard.data.stream.repository.source.cache

import android.content.SharedPreferences
import androidx.core.content.edit
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.gallavo.torrentplayer.dashboard.data.common.observeString
import di.stream.cache.ItemStore
import entry.StreamEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class StreamCacheImpl(
  private val moshi: Moshi,
  private val preferences: SharedPreferences
) : ItemStore {

  private val adapter by lazy {
    val type = Types.newParameterizedType(List::class.java, StreamEntry::class.java)
    moshi.adapter<List<StreamEntry>>(type)
  }

  override fun addStream(stream: StreamEntry) {
    val streamEntry: List<StreamEntry> = listOf(stream)
    mergeStreams(streamEntry)
  }

  override fun replaceStreams(list: List<StreamEntry>?) {
    if (list == null) {
      // A null list clears everything by storing an empty string, which observeStreams maps to an
      // empty list.
      preferences.edit {
        putString(KEY_STREAMS, "")
      }
      return
    }
    // Stored entries equal to any in list are removed and the rest saved, so the merge below
    // appends list after the stored entries that remain.
    val readStream = readStreams().toMutableList()
    readStream.removeAll(list)
    preferences.edit {
      val adapterToJson = adapter.toJson(readStream)
      putString(KEY_STREAMS, adapterToJson)
    }

    mergeStreams(list)
  }

  override fun observeStreams(): Flow<List<StreamEntry>> =
    preferences.observeString(KEY_STREAMS, "")
      .map { json ->
        when {
          json.isNullOrBlank() -> emptyList()

          else -> {
            val list =
              adapter.fromJson(json)?.sortedWith { p1, p2 ->
                compareValues(p2.createAt, p1.createAt)
              } ?: emptyList()

            list
          }
        }
      }

  private fun mergeStreams(list: List<StreamEntry>) {
    val readStreams = readStreams().toMutableList()
    readStreams.addAll(list)
    val tempReadStreams: MutableSet<String> = hashSetOf()
    val newItem = arrayListOf<StreamEntry>()

    // Keeps only the first entry for each link.
    for (item in readStreams) {
      // Stored entries come before new ones, so when a stored entry and a new entry share a link,
      // only the stored one is saved.
      if (tempReadStreams.add(item.link)) {
        newItem.add(item)
      }
    }

    preferences.edit {
      val adapterToJson = adapter.toJson(newItem)
      putString(KEY_STREAMS, adapterToJson)
    }
  }

  private fun readStreams(): List<StreamEntry> {
    // A missing key or a parse failure gives an empty list; entries are sorted by createAt
    // descending, so 9 comes before 5.
    val string = preferences.getString(KEY_STREAMS, null)
      ?: return emptyList()

    return try {
      return adapter.fromJson(string)
        ?.sortedWith { p1, p2 -> compareValues(p2.createAt, p1.createAt) }
        ?: emptyList()
    } catch (e: Exception) {
      emptyList()
    }
  }

  companion object {
    private const val KEY_STREAMS = "KEY_STREAMS"
  }
}
