package app.movie.store

import app.media3.FileItem
import kotlinx.coroutines.flow.Flow
import result.OperationResult

/**
 * Storage contract for FileItem lists: batch writes are suspend functions, reads are flows that
 * keep emitting.
 */
interface ItemRepository {

    suspend fun deleteFiles(files: List<FileItem>)

    suspend fun fetchDurationFlow(path: String): Flow<String?>

    suspend fun checkSafeBoxPassword(password: String): Boolean

    suspend fun savePinnedFolders(files: List<FileItem>)

    /**
     * The first password is stored as is; once one is stored, the old password given must match it.
     */
    suspend fun changeSafeBoxPassword(password: String, oldPassword: String?): Boolean

    fun hasSafeBoxPassword(): Boolean

    suspend fun saveFavoriteVideos(files: List<FileItem>)

    fun fetchSafeBoxVideosFlow(): Flow<List<FileItem>>

    /**
     * A null sort type leaves the order as listed.
     */
    fun fetchAllVideosInFolder(path: String?, sortType: Int?): Flow<List<FileItem>>

    fun fetchFileFlow(path: String): Flow<List<FileItem>>

    /**
     * A null path lists every video; a null start index or size returns the whole list.
     */
    fun fetchVideos(path: String?, startIndex: Int?, size: Int?, sortType: Int?): Flow<List<FileItem>>

    fun fetchFavoriteVideosFlow(): Flow<List<FileItem>>

    fun fetchHistoryVideosFlow(): Flow<List<FileItem>>

    fun fetchPinnedFlow(): Flow<List<FileItem>>

    /**
     * A null list clears the whole history.
     */
    suspend fun deleteHistoryVideos(files: List<FileItem>?)

    suspend fun unpinFolder(files: List<FileItem>)

    suspend fun removeFromSafeBox(files: List<FileItem>)

    suspend fun renameFile(item: FileItem, newName: String): OperationResult<FileItem>

    suspend fun saveSafeBoxVideos(files: List<FileItem>)

    suspend fun saveHistoryVideo(file: FileItem)

    suspend fun searchVideosFlow(key: String): Flow<List<FileItem>>

    suspend fun unFavoriteVideo(files: List<FileItem>)
}
