/*
 * Adapts the stream cache to the playlist repository, mapping stored entries to Stream models on
 * each emission and back to entries before each write; getOrCreate keeps one shared instance.
 */
package com.gallavo.torrentplayer.dashboard.data.stream.repository

import di.stream.cache.ItemStore
import entry.StreamEntryMapper
import app.stream.Stream
import app.data.playlist.PlaylistRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class StreamRepositoryImpl(
  private val cache: ItemStore
) : PlaylistRepository {

  override fun getItems(): Flow<List<Stream>> =
    cache.observeStreams().map {
      it.map(StreamEntryMapper::toStream)
    }

  override suspend fun insertItem(item: Stream) {
    cache.addStream(StreamEntryMapper.toEntry(item))
  }

  override suspend fun replaceAll(items: List<Stream>?) {
    cache.replaceStreams(
      StreamEntryMapper.toEntries(items))
  }

  companion object {
    @Volatile private var instance: PlaylistRepository? = null
    /**
     * The field is checked again under the lock so that concurrent first callers build only one
     * instance; once it is set, the cache argument of later calls is ignored.
     */
    fun getOrCreate(cache: ItemStore): PlaylistRepository = instance ?: synchronized(this) {
      instance ?: StreamRepositoryImpl(
        cache
      ).also { instance = it }
    }
  }
}
