/*
 * Connects the item screens to two sources: a local cache that holds favorite, safe-box,
 * pinned-folder and history lists, and a file source that lists, searches, renames and deletes
 * files on disk. Each write method converts its FileItem list to the cache's video items and hands
 * it on, except that deleteFiles and renameFile go to the file source. Each flow-returning read
 * method emits exactly one value. Before emitting, most of them load the cache's favorite and
 * safe-box path lists, mark matching items as favorite and drop safe-box paths. One shared
 * instance is handed out by getOrCreate.
 */
package com.gallavo.torrentplayer.dashboard.data.repository

import dashboard.cache.DashboardCache
import com.gallavo.torrentplayer.shared.ErrorCode
import app.movie.store.ItemRepository
import entity.asFileItem
import entity.asSafeBoxItem
import entity.asVideoItem
import entity.asVideoItems
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import logging.Logger
import app.media3.FileItem
import result.OperationResult
import media.files.toFileDisplayItem
import media.files.toVideoDisplayItem
import app.media2.FileVideoSource

class DashboardRepositoryImpl(private val localSource: DashboardCache, private val fileSource: FileVideoSource): ItemRepository {

    companion object {
        /**
         * Volatile lets a thread that skips the lock still see an instance another thread
         * published. Once it is set, later getOrCreate arguments are ignored.
         */
        @Volatile
        private var instance: ItemRepository? = null

        fun getOrCreate(
            localSource: DashboardCache,
            fileSource: FileVideoSource
        ): ItemRepository {
            // The null check is repeated inside the lock so two racing callers cannot each build
            // an instance.
            return instance ?: synchronized(this) {
                instance ?: DashboardRepositoryImpl(localSource, fileSource).also { instance = it }
            }
        }
    }

    override suspend fun saveHistoryVideo(item: FileItem) {
        localSource.saveHistoryVideo(item.asVideoItem())
    }

    override suspend fun savePinnedFolders(recent: List<FileItem>) {
        localSource.savePinnedFolders(recent.asVideoItems())
    }

    override suspend fun unFavoriteVideo(videoItems: List<FileItem>) {
        localSource.unFavoriteVideo(videoItems.asVideoItems())
    }

    override suspend fun deleteHistoryVideos(videoItems: List<FileItem>?) {
        localSource.deleteHistoryVideos(videoItems?.asVideoItems())
    }

    override suspend fun deleteFiles(videoItems: List<FileItem>) {
        // Only the underlying files are passed on, so the cache's favorite, history and safe-box
        // entries are not changed by this call.
        fileSource.deleteFiles(videoItems.map { it.file })
    }

    override suspend fun saveSafeBoxVideos(videoItems: List<FileItem>) {
        localSource.saveSafeBoxVideos(videoItems.asVideoItems())
    }

    override suspend fun saveFavoriteVideos(videoItems: List<FileItem>) {
        localSource.saveFavoriteVideos(videoItems.asVideoItems())
    }

    override suspend fun unpinFolder(videoItems: List<FileItem>) {
        localSource.unpinFolder(videoItems.asVideoItems())
    }

    override suspend fun removeFromSafeBox(videoItems: List<FileItem>) {
        localSource.removeFromSafeBox(videoItems.asVideoItems())
    }

    override fun hasSafeBoxPassword() = localSource.hasSafeBoxPassword()

    override suspend fun changeSafeBoxPassword(password: String, oldPassword: String?) =
        localSource.changeSafeBoxPassword(password, oldPassword)

    override suspend fun checkSafeBoxPassword(password: String) = localSource.checkSafeBoxPassword(password)

    /**
     * For example, with folder paths a, b and c, favorites [b] and safe box [c], this emits [a, b]
     * with b marked favorite.
     */
    override fun fetchAllVideosInFolder(path: String?, sortType: Int?): Flow<List<FileItem>> = flow {
        val favoritePaths = localSource.getFavoriteVideos().map { it.path }
        val safeBoxPaths = localSource.getSafeBoxVideos().map { it.path }
        val mapped = fileSource.getAllVideosInFolder(path, sortType).map { it.toVideoDisplayItem() }
        // Marking happens before filtering, so an item that is both favorite and in the safe box
        // is marked and then dropped.
        mapped.forEach { if (it.path in favoritePaths) it.isFavorite = true }
        emit(mapped.filterNot { it.path in safeBoxPaths })
    }

    override fun fetchVideos(path: String?, startIndex: Int?, size: Int?, sortType: Int?): Flow<List<FileItem>> = flow {
        val favoritePaths = localSource.getFavoriteVideos().map { it.path }
        val safeBoxPaths = localSource.getSafeBoxVideos().map { it.path }
        val mapped = fileSource.getVideosInFolder(path, sortType).map { it.toVideoDisplayItem() }
        mapped.forEach { if (it.path in favoritePaths) it.isFavorite = true }
        val filtered = mapped.filterNot { it.path in safeBoxPaths }
        // Paging applies only when both startIndex and size are non-null. With 10 filtered items,
        // start 8 and size 5 returns the last 2 items. If either value is null, the whole filtered
        // list is returned.
        val pageData = startIndex?.let { s -> size?.let { n -> filtered.subListSafe(s, n) } } ?: filtered
        emit(pageData)
    }

    // Clamps the page end to the list size; a page starting past the end yields an empty list.
    private fun <T> List<T>.subListSafe(start: Int, count: Int): List<T> {
        // Traced with size 10: start 4 and count 3 give end 7; start 8 and count 5 give end 10;
        // start 12 gives null.
        val fixedEnd = when {
            start + count <= this.size -> start + count
            start < this.size -> this.size
            else -> null
        }
        Logger.debug("$start$fixedEnd")
        return if (fixedEnd == null || fixedEnd == -1) {
            emptyList()
        } else {
            // A negative start passes the checks above, for example start -1 with count 3 gives
            // end 2. subList then throws, and the catch turns that into an empty list.
            if (start <= fixedEnd) {
                try {
                    subList(start, fixedEnd)
                }catch (e: Exception){
                    emptyList()
                }
            } else {
                emptyList()
            }
        }
    }

    /**
     * Lists every file the source returns for the folder. Favorites are marked, and nothing is
     * dropped for the safe box.
     */
    override fun fetchFileFlow(path: String): Flow<List<FileItem>> = flow {
        val favoritePaths = localSource.getFavoriteVideos().map { it.path }
        val query = fileSource.getFilesInFolder(path).map { it.toFileDisplayItem() }
        query.forEach { if (it.path in favoritePaths) it.isFavorite = true }
        emit(query)
    }

    /**
     * Search results are marked as favorites but are not filtered by safe-box paths.
     */
    override suspend fun searchVideosFlow(key: String): Flow<List<FileItem>> = flow {
        val favoritePaths = localSource.getFavoriteVideos().map { it.path }
        val result = fileSource.searchVideos(key).map { it.toVideoDisplayItem() }
        result.forEach { if (it.path in favoritePaths) it.isFavorite = true }
        emit(result)
    }

    override fun fetchFavoriteVideosFlow(): Flow<List<FileItem>> = flow {
        val safeBoxPaths = localSource.getSafeBoxVideos().map { it.path }
        // Every item comes from the favorites list, so each one is set favorite without a path
        // check.
        val recent = localSource.getFavoriteVideos().map { it.asFileItem() }
        recent.forEach { it.isFavorite = true }
        val excluded = recent.filterNot { it.path in safeBoxPaths }
        emit(excluded)
    }

    override fun fetchPinnedFlow(): Flow<List<FileItem>> = flow {
        // Pinned folders are emitted in cache order with no favorite or safe-box processing.
        emit(localSource.getPinnedFolders().map { it.asFileItem() })
    }

    override fun fetchHistoryVideosFlow(): Flow<List<FileItem>> = flow {
        val safeBoxPaths = localSource.getSafeBoxVideos().map { it.path }
        val history = localSource.getHistoryVideos().map { it.asFileItem() }
        val excluded = history.filterNot { it.path in safeBoxPaths }
        emit(excluded)
    }

    override fun fetchSafeBoxVideosFlow(): Flow<List<FileItem>> = flow {
        val favoritePaths = localSource.getFavoriteVideos().map { it.path }
        // Safe-box items are converted with their own mapping, so they keep their place here even
        // though the other lists hide them.
        val all = localSource.getSafeBoxVideos().map { it.asSafeBoxItem() }
        all.forEach { if (it.path in favoritePaths) it.isFavorite = true }
        emit(all)
    }

    override suspend fun renameFile(item: FileItem, newName: String): OperationResult<FileItem> {
        return try {
            val renamed = fileSource.renameFile(item.file, newName)
            OperationResult.Success(renamed.toFileDisplayItem())
        } catch (e: Exception) {
            // Any exception from the rename, whatever its cause, becomes the same unknown error
            // code.
            OperationResult.Error(ErrorCode.UN_KNOWN)
        }
    }

    override suspend fun fetchDurationFlow(path: String): Flow<String?> = flow {
        // The single emitted value may be null when the source returns no duration.
        val duration = fileSource.getDuration(path)
        emit(duration)
    }
}
