/*
 * Stores and reads playback positions in the SETTING_PREF shared preferences file, one long per
 * media.
 */
package controls

import android.app.Activity
import androidx.core.content.edit
import app.di.providers.PreferenceStore
import com.dueeeke.videoplayer.player.ProgressManager

/**
 * Keeps the playback position of each media, so a media opened again resumes where it was left.
 * Keys are media urls (or paths). Each position is a preference of its own: the media store
 * (KEY_MEDIAS) is one list that the subtitle code rewrites from the IO dispatcher, and a position
 * written into it from the player's thread at the same time would put back a stale copy.
 */
class PlayerProgressManager(activity: Activity) : ProgressManager() {

    private val preferences = PreferenceStore(activity, "SETTING_PREF").preferences

    override fun saveProgress(key: String, progress: Long) {
        // Key example: the url file.mp4 is stored under KEY_PROGRESS_file.mp4, and saving again
        // overwrites it.
        preferences.edit { putLong(KEY_PROGRESS + key, progress) }
    }

    /**
     * A media that was never saved reads as 0, the start.
     */
    override fun getSavedProgress(key: String): Long = preferences.getLong(KEY_PROGRESS + key, 0)

    companion object {
        const val KEY_PROGRESS = "KEY_PROGRESS_"
    }
}
