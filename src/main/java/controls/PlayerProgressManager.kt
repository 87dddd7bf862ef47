package controls

import android.app.Activity
import app.component.ComponentProvider
import app.di.providers.PreferenceStore
import com.dueeeke.videoplayer.player.ProgressManager
import com.gallavo.torrentplayer.player.data.media.repository.source.cache.MediaCacheImpl

/**
 * Keeps the playback position of each media in the media store (KEY_MEDIAS), so a media opened
 * again resumes where it was left. Keys are media urls (or paths).
 */
class PlayerProgressManager(activity: Activity) : ProgressManager() {

    private val mediaCache = MediaCacheImpl(
        ComponentProvider.appComponent(activity).getMoshi(),
        PreferenceStore(activity, "SETTING_PREF").preferences
    )

    override fun saveProgress(key: String, progress: Long) {
        val media = mediaCache.findOrCreateMedia(key)
        media.position = progress
        mediaCache.addMedia(media)
    }

    override fun getSavedProgress(key: String): Long = mediaCache.findOrCreateMedia(key).position
}
