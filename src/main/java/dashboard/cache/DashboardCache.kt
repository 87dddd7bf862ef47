package dashboard.cache

import media.files.VideoItem

/**
 * Store of the dashboard's VideoItem lists (history, favourites, pinned folders, safe box) and of
 * the safe-box password; every data call suspends, and only hasSafeBoxPassword is synchronous.
 */
interface DashboardCache {
    fun hasSafeBoxPassword(): Boolean
    suspend fun saveHistoryVideo(videoItem: VideoItem)

    suspend fun savePinnedFolders(videoItems: List<VideoItem>)
    suspend fun unFavoriteVideo(videoItems: List<VideoItem>)
    suspend fun saveSafeBoxVideos(videoItems: List<VideoItem>)
    suspend fun saveFavoriteVideos(videoItems: List<VideoItem>)
    suspend fun checkSafeBoxPassword(password: String): Boolean

    suspend fun getFavoriteVideos(): List<VideoItem>
    suspend fun getSafeBoxVideos(): List<VideoItem>
    suspend fun getPinnedFolders(): List<VideoItem>
    suspend fun getHistoryVideos(): List<VideoItem>

    /**
     * The first password is stored as is; once one is stored, the old password given must match it.
     */
    suspend fun changeSafeBoxPassword(password: String, oldPassword: String?): Boolean

    suspend fun unpinFolder(videoItems: List<VideoItem>)
    /**
     * A null list clears the whole history.
     */
    suspend fun deleteHistoryVideos(videoItems: List<VideoItem>?)
    suspend fun removeFromSafeBox(videoItems: List<VideoItem>)
}
