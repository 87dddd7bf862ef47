package app.movie.store

import app.media3.FileItem
import flow.Flow
import result.OperationResult

/**
 * Storage contract for FileItem lists: batch writes are suspend functions, reads are flows that
 * keep emitting.
 */
interface ItemRepository {

    suspend fun deleteAll(files: List<FileItem>)

    suspend fun fetchTitle(key: String): Flow<String?>

    suspend fun hasEntry(key: String): Boolean

    suspend fun insertAll(files: List<FileItem>)

    suspend fun isPresent(key: String, value: String): Boolean

    fun isEnabled(): Boolean

    suspend fun markAll(files: List<FileItem>)

    fun observeAll(): Flow<List<FileItem>>

    /**
     * A null page, like the null bounds and limit of observeByRange, is left to the
     * implementation.
     */
    fun observeByPage(query: String, page: Int?): Flow<List<FileItem>>

    fun observeByQuery(query: String,): Flow<List<FileItem>>

    fun observeByRange(query: String, min: Int?, max: Int?, limit: Int?): Flow<List<FileItem>>

    fun observeFavorites(): Flow<List<FileItem>>

    fun observeHistory(): Flow<List<FileItem>>

    fun observeRecent(): Flow<List<FileItem>>

    suspend fun refreshAll(files: List<FileItem>)

    suspend fun removeAll(files: List<FileItem>)

    suspend fun replaceAll(files: List<FileItem>)

    /**
     * The result may succeed with null, so callers check both the result and the value.
     */
    suspend fun resolveItem(item: FileItem, query: String): OperationResult<FileItem?>

    suspend fun restoreAll(files: List<FileItem>)

    suspend fun saveOne(file: FileItem)

    /**
     * The flow may emit null as well as a list.
     */
    suspend fun searchRemote(query: String): Flow<List<FileItem>?>

    suspend fun updateAll(files: List<FileItem>)
}
