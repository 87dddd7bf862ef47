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
import scan.asFileRecord
import scan.asVideoRecord
import app.media2.FileVideoSource

class DashboardRepositoryImpl(private val localSource: DashboardCache, private val fileSource: FileVideoSource): ItemRepository {

    companion object {
        @Volatile
        private var instance: ItemRepository? = null

        fun getOrCreate(
            localSource: DashboardCache,
            fileSource: FileVideoSource
        ): ItemRepository {
            return instance ?: synchronized(this) {
                instance ?: DashboardRepositoryImpl(localSource, fileSource).also { instance = it }
            }
        }
    }

    override suspend fun saveOne(item: FileItem) {
        localSource.saveOne(item.asVideoItem())
    }

    override suspend fun saveAll(recent: List<FileItem>) {
        localSource.insertAll(recent.asVideoItems())
    }

    override suspend fun updateAll(videoItems: List<FileItem>) {
        localSource.updateAll(videoItems.asVideoItems())
    }

    override suspend fun syncAll(videoItems: List<FileItem>?) {
        localSource.syncAll(videoItems?.asVideoItems())
    }

    override suspend fun deleteAll(videoItems: List<FileItem>) {
        fileSource.deleteAll(videoItems.map { it.file })
    }

    override suspend fun restoreAll(videoItems: List<FileItem>) {
        localSource.restoreAll(videoItems.asVideoItems())
    }

    override suspend fun markAll(videoItems: List<FileItem>) {
        localSource.markAll(videoItems.asVideoItems())
    }

    override suspend fun removeAll(videoItems: List<FileItem>) {
        localSource.removeAll(videoItems.asVideoItems())
    }

    override suspend fun replaceAll(videoItems: List<FileItem>) {
        localSource.replaceAll(videoItems.asVideoItems())
    }

    override fun isEnabled() = localSource.isEnabled()

    override suspend fun isPresent(path: String, directory: String) = localSource.isPresent(path, directory)

    override suspend fun hasEntry(path: String) = localSource.hasEntry(path)

    override fun fetchAllVideosInFolder(path: String, sortType: Int?): Flow<List<FileItem>> = flow {
        val pinnedPaths = localSource.getFavoriteVideos().map { it.path }
        val markedPaths = localSource.getRecentVideos().map { it.path }
        val mapped = fileSource.getAllVideosInFolder(path, sortType).map { it.asVideoRecord() }
        mapped.forEach { if (it.path in pinnedPaths) it.pinned = true }
        emit(mapped.filterNot { it.path in markedPaths })
    }

    override fun fetchVideos(path: String, startIndex: Int?, size: Int?, sortType: Int?): Flow<List<FileItem>> = flow {
        val pinnedPaths = localSource.getFavoriteVideos().map { it.path }
        val markedPaths = localSource.getRecentVideos().map { it.path }
        val mapped = fileSource.getVideosInFolder(path, sortType).map { it.asVideoRecord() }
        mapped.forEach { if (it.path in pinnedPaths) it.pinned = true }
        val filtered = mapped.filterNot { it.path in markedPaths }
        val pageData = startIndex?.let { s -> size?.let { n -> filtered.subListSafe(s, n) } } ?: filtered
        emit(pageData)
    }

    // Clamps the page end to the list size; a page starting past the end yields an empty list.
    private fun <T> List<T>.subListSafe(start: Int, count: Int): List<T> {
        val fixedEnd = when {
            start + count <= this.size -> start + count
            start < this.size -> this.size
            else -> null
        }
        Logger.debug("$start$fixedEnd")
        return if (fixedEnd == null || fixedEnd == -1) {
            emptyList()
        } else {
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

    override fun fetchFileFlow(path: String): Flow<List<FileItem>> = flow {
        val pinnedPaths = localSource.getFavoriteVideos().map { it.path }
        val query = fileSource.getFilesInFolder(path).map { it.asFileRecord() }
        query.forEach { if (it.path in pinnedPaths) it.pinned = true }
        emit(query)
    }

    override suspend fun searchVideosFlow(key: String): Flow<List<FileItem>> = flow {
        val pinnedPaths = localSource.getFavoriteVideos().map { it.path }
        val result = fileSource.searchVideos(key).map { it.asVideoRecord() }
        result.forEach { if (it.path in pinnedPaths) it.pinned = true }
        emit(result)
    }

    override fun fetchFavoriteVideosFlow(): Flow<List<FileItem>> = flow {
        val markedPaths = localSource.getRecentVideos().map { it.path }
        val recent = localSource.getFavoriteVideos().map { it.asFileItem() }
        recent.forEach { it.pinned = true }
        val excluded = recent.filterNot { it.path in markedPaths }
        emit(excluded)
    }

    override fun fetchPinnedFlow(): Flow<List<FileItem>> = flow {
        emit(localSource.getPinnedVideos().map { it.asFileItem() })
    }

    override fun fetchHistoryVideosFlow(): Flow<List<FileItem>> = flow {
        val markedPaths = localSource.getRecentVideos().map { it.path }
        val history = localSource.getHistoryVideos().map { it.asFileItem() }
        val excluded = history.filterNot { it.path in markedPaths }
        emit(excluded)
    }

    override fun fetchSafeBoxVideosFlow(): Flow<List<FileItem>> = flow {
        val pinnedPaths = localSource.getFavoriteVideos().map { it.path }
        val all = localSource.getRecentVideos().map { it.asSafeBoxItem() }
        all.forEach { if (it.path in pinnedPaths) it.pinned = true }
        emit(all)
    }

    override suspend fun renameFile(item: FileItem, newName: String): OperationResult<FileItem> {
        return try {
            val renamed = fileSource.renameFile(item.file, newName)
            OperationResult.Success(renamed.asFileRecord())
        } catch (e: Exception) {
            OperationResult.Error(ErrorCode.UN_KNOWN)
        }
    }

    override suspend fun fetchDurationFlow(path: String): Flow<String?> = flow {
        val duration = fileSource.getDuration(path)
        emit(duration)
    }
}
