/*
 * Keeps the dashboard's history, favorite, pinned-folder and safe-box lists as JSON strings in
 * SharedPreferences, one key per list, and also stores a safe-box password. Every list goes
 * through the same Moshi adapter for List<VideoItem>. A read decodes the stored string and keeps
 * only the entries whose path still exists on disk. A save reads the current list, appends the new
 * items and keeps one entry per path before writing it back. A removal filters the current list,
 * clears the key and then calls the matching save, so that merge starts from an empty list.
 */
package com.gallavo.torrentplayer.dashboard.data.repository.source.cache

import android.content.SharedPreferences
import androidx.core.content.edit
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dashboard.cache.DashboardCache
import logging.Logger
import media.files.VideoItem
import java.io.File

class DashboardCacheImpl(
    private val moshi: Moshi,
    private val preferences: SharedPreferences
) : DashboardCache {

    /**
     * Built on first use and shared by all four list keys, since each of them stores the same
     * List<VideoItem> shape.
     */
    val adapter: JsonAdapter<List<VideoItem>> by lazy {
        moshi.adapter(Types.newParameterizedType(List::class.java, VideoItem::class.java))
    }

    override suspend fun getHistoryVideos(): List<VideoItem> {
        // A missing key, a null decode or a thrown parse error each give an empty list. Entries
        // whose file is gone are dropped on every read, so the next save also drops them from
        // storage.
        return preferences.getString(KEY_HISTORY_VIDEOS, null)?.let {
            return try {
                adapter.fromJson(it)?.filter { item -> File(item.path).exists() } ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
        } ?: emptyList()
    }

    override suspend fun saveSafeBoxVideos(videoItems: List<VideoItem>) {
        // distinctBy keeps the first entry for each path, so an incoming item whose path is
        // already stored is ignored. For example, stored [a, b] plus new [b', c] is written as [a,
        // b, c].
        val list = getSafeBoxVideos().toMutableList()
        list.addAll(videoItems)
        val listDistinct = list.distinctBy { it.path }
        preferences.edit {
            putString(
                KEY_SAFE_BOX_VIDEOS,
                adapter.toJson(listDistinct)
            )
        }
    }

    /**
     * The new item goes to the end, unless its path is already in the history; then the older
     * entry keeps its place and the new one is discarded.
     */
    override suspend fun saveHistoryVideo(videoItem: VideoItem) {
        val list = getHistoryVideos().toMutableList()
        Logger.debug(list.toString())
        list.add(videoItem)
        val listDistinct = list.distinctBy { it.path }
        preferences.edit {
            putString(
                KEY_HISTORY_VIDEOS,
                adapter.toJson(listDistinct)
            )
        }
    }

    override suspend fun getPinnedFolders(): List<VideoItem> {
        return preferences.getString(KEY_PINNED_FOLDERS, null)?.let {
            return try {
                // Pinned folders are stored as VideoItem entries too, and the same existence check
                // is applied to their paths.
                adapter.fromJson(it)?.filter { item -> File(item.path).exists() } ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
        } ?: emptyList()
    }

    override suspend fun getFavoriteVideos(): List<VideoItem> {
        return preferences.getString(KEY_FAVORITE_VIDEOS, null)?.let {
            return try {
                adapter.fromJson(it)?.filter { item -> File(item.path).exists() } ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
        } ?: emptyList()
    }

    override suspend fun saveFavoriteVideos(videoItems: List<VideoItem>) {
        val list = getFavoriteVideos().toMutableList()
        list.addAll(videoItems)
        val listDistinct = list.distinctBy { it.path }
        preferences.edit {
            putString(
                KEY_FAVORITE_VIDEOS,
                adapter.toJson(listDistinct)
            )
        }
    }

    /**
     * saveSafeBoxVideos and removeFromSafeBox both start from this read, so an entry whose file
     * has vanished is removed from storage the next time either of them runs.
     */
    override suspend fun getSafeBoxVideos(): List<VideoItem> {
        return preferences.getString(KEY_SAFE_BOX_VIDEOS, null)?.let {
            try {
                return adapter.fromJson(it)?.filter { item -> File(item.path).exists() } ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
        } ?: emptyList()
    }

    override suspend fun removeFromSafeBox(videoItems: List<VideoItem>) {
        val list = getSafeBoxVideos().toMutableList()
        // Entries are matched by path, the key every list is kept distinct by.
        list.removeAll { item -> videoItems.any { it.path == item.path } }
        // Clear the stored list first, since saving merges with what is stored
        preferences.edit { putString(
            KEY_SAFE_BOX_VIDEOS,
            null
        ) }
        // The key was just cleared, so this save reads an empty list and writes the filtered list,
        // still kept distinct by path.
        saveSafeBoxVideos(list)
    }

    override suspend fun checkSafeBoxPassword(password: String): Boolean {
        // This is an exact string match. With no stored password it is never true, because
        // getString returns null and password cannot be null.
        return preferences.getString(KEY_SAFE_BOX_PASSWORD, null) == password
    }

    override fun hasSafeBoxPassword(): Boolean {
        // Reports whether any value at all is stored under the password key.
        return preferences.getString(KEY_SAFE_BOX_PASSWORD, null) != null
    }

    override suspend fun changeSafeBoxPassword(password: String, oldPassword: String?): Boolean {
        val oldPasswordAgain = preferences.getString(KEY_SAFE_BOX_PASSWORD, null)
        // Once a password is stored, only the caller who gives it (a null old password included
        // in the refusal) may replace it; the first password needs none.
        if(oldPasswordAgain != null && oldPasswordAgain != oldPassword) return false
        saveSafeBoxPassword(password)
        return true
    }

    /**
     * Uses the same clear-then-save order as removeFromSafeBox, so the remaining favorites are not
     * merged back with the stored ones.
     */
    override suspend fun unFavoriteVideo(videoItems: List<VideoItem>) {
        val list = getFavoriteVideos().toMutableList()
        list.removeAll { item -> videoItems.any { it.path == item.path } }
        preferences.edit { putString(
            KEY_FAVORITE_VIDEOS,
            null
        ) }
        saveFavoriteVideos(list)
    }

    override suspend fun deleteHistoryVideos(videoItems: List<VideoItem>?) {
        // A null argument clears the whole history; a list removes only the entries whose paths
        // match.
        if(videoItems == null) {
            preferences.edit { putString(
                KEY_HISTORY_VIDEOS,
                null
            ) }
            return
        }
        val list = getHistoryVideos().toMutableList()
        list.removeAll { item -> videoItems.any { it.path == item.path } }
        // This writes directly rather than through saveHistoryVideo, which takes a single item and
        // merges it with the stored list.
        preferences.edit { putString(
            KEY_HISTORY_VIDEOS,
            adapter.toJson(list)
        ) }
    }

    override suspend fun savePinnedFolders(videoItems: List<VideoItem>) {
        val list = getPinnedFolders().toMutableList()
        list.addAll(videoItems)
        val listDistinct = list.distinctBy { it.path }
        preferences.edit {
            putString(
                KEY_PINNED_FOLDERS,
                adapter.toJson(listDistinct)
            )
        }
    }

    /**
     * Follows the clear-then-save order so that savePinnedFolders writes only the folders that
     * remain.
     */
    override suspend fun unpinFolder(videoItems: List<VideoItem>) {
        val list = getPinnedFolders().toMutableList()
        list.removeAll { item -> videoItems.any { it.path == item.path } }
        preferences.edit { putString(
            KEY_PINNED_FOLDERS,
            null
        ) }
        savePinnedFolders(list)
    }

    /**
     * Writes the value with no check; changeSafeBoxPassword is the caller that compares the old
     * password first.
     */
    fun saveSafeBoxPassword(password: String) {
        preferences.edit { putString(
            KEY_SAFE_BOX_PASSWORD,
            password
        ) }
    }

    companion object {
        /**
         * Each list key holds one JSON array of VideoItem, while the password key holds the
         * password string as given.
         */
        const val KEY_HISTORY_VIDEOS = "KEY_HISTORY_VIDEOS"
        const val KEY_FAVORITE_VIDEOS = "KEY_FAVORITE_VIDEOS"
        const val KEY_PINNED_FOLDERS = "KEY_PINNED_FOLDERS"
        const val KEY_SAFE_BOX_PASSWORD = "KEY_SAFE_BOX_PASSWORD"
        const val KEY_SAFE_BOX_VIDEOS = "KEY_SAFE_BOX_VIDEOS"
    }
}
