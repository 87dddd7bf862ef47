package dashboard.cache

import media.files.VideoItem

/**
 * Store of VideoItem torrents; every data call suspends, and only isActive is synchronous.
 */
interface DashboardCache {
    fun isActive(): Boolean
    suspend fun saveTorrent(video: VideoItem)

    suspend fun insertTorrents(list: List<VideoItem>)
    suspend fun deleteTorrents(videos: List<VideoItem>)
    suspend fun resumeTorrents(videos: List<VideoItem>)
    suspend fun pauseTorrents(videos: List<VideoItem>)
    suspend fun hasTorrent(id: String): Boolean

    suspend fun getAllTorrents(): List<VideoItem>
    suspend fun getActiveTorrents(): List<VideoItem>
    suspend fun getPendingTorrents(): List<VideoItem>
    suspend fun getCompletedTorrents(): List<VideoItem>

    /**
     * Looks up by hash together with file name, not by id as hasTorrent does.
     */
    suspend fun hasHash(hash: String, fileName: String): Boolean

    suspend fun removeTorrents(ids: List<VideoItem>)
    suspend fun clearTorrents(torrents: List<VideoItem>)
    suspend fun updateTorrents(torrents: List<VideoItem>)
}
