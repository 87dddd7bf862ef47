/*
 * Keeps the dashboard's video lists (history, favorites, pinned folders and safe box) as JSON
 * strings in SharedPreferences, one key per list, all encoded and decoded through one Moshi list
 * adapter. Each getter decodes its string and drops entries whose file no longer exists, and
 * answers an empty list when nothing is stored or decoding throws. Save methods read the current
 * list, append, dedupe by path and write it back. Removal methods filter, null the key, then call
 * the matching save so that merge starts from empty. The safe box password is kept as a salted
 * PBKDF2 hash.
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
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

class DashboardCacheImpl(
    private val moshi: Moshi,
    private val preferences: SharedPreferences
) : DashboardCache {

    /**
     * Built on first use and shared by all four lists, since they all store the same
     * List<VideoItem> shape.
     */
    val adapter: JsonAdapter<List<VideoItem>> by lazy {
        moshi.adapter(Types.newParameterizedType(List::class.java, VideoItem::class.java))
    }

    override suspend fun getHistoryVideos(): List<VideoItem> {
        return preferences.getString(KEY_HISTORY_VIDEOS, null)?.let {
            return try {
                // Entries whose file is gone are only hidden here, not deleted; the next save for
                // the same key writes back this filtered list, so they are pruned then.
                adapter.fromJson(it)?.filter { item -> File(item.path).exists() } ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
        } ?: emptyList()
    }

    override suspend fun saveSafeBoxVideos(videoItems: List<VideoItem>) {
        val list = getSafeBoxVideos().toMutableList()
        list.addAll(videoItems)
        // distinctBy keeps the first occurrence, so a stored item stays in place and a re-added
        // duplicate is dropped: stored [a, b] plus [b, c] gives [a, b, c].
        val listDistinct = list.distinctBy { it.path }
        preferences.edit {
            putString(
                KEY_SAFE_BOX_VIDEOS,
                adapter.toJson(listDistinct)
            )
        }
    }

    override suspend fun saveHistoryVideo(videoItem: VideoItem) {
        val list = getHistoryVideos().toMutableList()
        Logger.debug(list.toString())
        list.add(videoItem)
        // Because the older entry wins, saving a video already in history neither moves it to the
        // end nor replaces its stored fields.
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
        // The key was just nulled, so getSafeBoxVideos inside this call finds nothing and the
        // stored result is exactly the filtered list.
        saveSafeBoxVideos(list)
    }

    override suspend fun checkSafeBoxPassword(password: String): Boolean {
        // Delegates to the shared check, which can also rewrite a password stored as itself into
        // hashed form.
        return matchesSafeBoxPassword(password)
    }

    override fun hasSafeBoxPassword(): Boolean {
        // True for either stored form, hashed "salt:hash" or a password stored as itself.
        return preferences.getString(KEY_SAFE_BOX_PASSWORD, null) != null
    }

    override suspend fun changeSafeBoxPassword(password: String, oldPassword: String?): Boolean {
        // Read only to learn whether a password already exists; comparison goes through
        // matchesSafeBoxPassword.
        val oldPasswordAgain = preferences.getString(KEY_SAFE_BOX_PASSWORD, null)
        // Once a password is stored, only the caller who gives it (a null old password included
        // in the refusal) may replace it; the first password needs none.
        if(oldPasswordAgain != null && (oldPassword == null || !matchesSafeBoxPassword(oldPassword))) return false
        saveSafeBoxPassword(password)
        return true
    }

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
        // Null means clear all history, while an empty list removes nothing and rewrites the
        // current list.
        if(videoItems == null) {
            preferences.edit { putString(
                KEY_HISTORY_VIDEOS,
                null
            ) }
            return
        }
        val list = getHistoryVideos().toMutableList()
        list.removeAll { item -> videoItems.any { it.path == item.path } }
        // History is written directly rather than through saveHistoryVideo, which takes one item
        // and would merge with the stored list.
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

    override suspend fun unpinFolder(videoItems: List<VideoItem>) {
        val list = getPinnedFolders().toMutableList()
        list.removeAll { item -> videoItems.any { it.path == item.path } }
        preferences.edit { putString(
            KEY_PINNED_FOLDERS,
            null
        ) }
        // As with the other removals, the nulled key makes the save's merge start empty, so only
        // the remaining folders are stored.
        savePinnedFolders(list)
    }

    /** The password is stored as "salt:hash" (PBKDF2), never as itself. */
    fun saveSafeBoxPassword(password: String) {
        // Sixteen random bytes give a 32-character hex salt, new on every save, so the same
        // password stores a different string each time.
        val salt = ByteArray(16).also { SecureRandom().nextBytes(it) }.toHex()
        preferences.edit { putString(
            KEY_SAFE_BOX_PASSWORD,
            "$salt:${hashPassword(password, salt)}"
        ) }
    }

    private fun matchesSafeBoxPassword(password: String): Boolean {
        val stored = preferences.getString(KEY_SAFE_BOX_PASSWORD, null) ?: return false
        // With no ':' present, the default "" is returned, which selects the path for a password
        // stored as itself.
        val salt = stored.substringBefore(':', "")
        // A password stored as itself by an older version is stored hashed once it is given.
        if (salt.isEmpty()) return (stored == password).also { if (it) saveSafeBoxPassword(password) }
        val hash = "$salt:${hashPassword(password, salt)}"
        // Rebuilds the full "salt:hash" string and compares it with MessageDigest.isEqual, whose
        // running time does not depend on where the first mismatch falls.
        return MessageDigest.isEqual(hash.toByteArray(), stored.toByteArray())
    }

    private fun hashPassword(password: String, salt: String): String {
        // The salt is passed as the bytes of its hex text, not the raw random bytes, so the stored
        // hex must be reused exactly as written; 10000 iterations and a 256-bit key give a
        // 64-character hex hash.
        val spec = PBEKeySpec(password.toCharArray(), salt.toByteArray(), 10000, 256)
        return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).encoded.toHex()
    }

    /**
     * Two lowercase hex digits per byte, with negative bytes printed unsigned, so the byte -1
     * becomes "ff".
     */
    private fun ByteArray.toHex() = joinToString("") { "%02x".format(it) }

    companion object {
        /**
         * These strings are the stored preference keys; changing one leaves data saved under the
         * old key unread.
         */
        const val KEY_HISTORY_VIDEOS = "KEY_HISTORY_VIDEOS"
        const val KEY_FAVORITE_VIDEOS = "KEY_FAVORITE_VIDEOS"
        const val KEY_PINNED_FOLDERS = "KEY_PINNED_FOLDERS"
        const val KEY_SAFE_BOX_PASSWORD = "KEY_SAFE_BOX_PASSWORD"
        const val KEY_SAFE_BOX_VIDEOS = "KEY_SAFE_BOX_VIDEOS"
    }
}
