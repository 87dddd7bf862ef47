/*
 * Provides the PlaylistRepository for the add-stream graph: a stream source over a
 * StreamCacheFactory cache built from moshi and the store's preferences. StreamScope keeps one
 * instance per component.
 */
package app.dashboard.stream

import app.data.playlist.PlaylistRepository
import app.di.providers.PreferenceStore
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import di.stream.cache.StreamCacheFactory
import zenleza.StreamSourceFactory

/**
 * The stream history the add-stream screen saves to: the same KEY_STREAMS cache the Stream tab
 * lists.
 */
@Module
object StreamAddModule {

    @Provides
    @StreamScope
    fun provideStreamRepository(moshi: Moshi, preferenceStore: PreferenceStore): PlaylistRepository =
        StreamSourceFactory.createStreamSource(
            StreamCacheFactory.newInstance(moshi, preferenceStore.preferences)
        )
}
