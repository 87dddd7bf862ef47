/*
 * Returns StreamRepositoryImpl.getOrCreate(cache) as a PlaylistRepository for the given ItemStore,
 * through a companion function.
 */
package zenleza

import app.data.playlist.PlaylistRepository
import com.gallavo.torrentplayer.dashboard.data.stream.repository.StreamRepositoryImpl
import di.stream.cache.ItemStore

abstract class StreamSourceFactory {

    companion object {

        fun createStreamSource(cache: ItemStore): PlaylistRepository {
            return StreamRepositoryImpl.getOrCreate(cache)
        }
    }

}
