package di.stream.cache

import app.cache.CacheItem
import wr.b_2

/**
 * Store of cache items. observeAll yields whole lists of CacheItem, not single additions.
 */
interface ItemStore {
    fun add(torrentItem: CacheItem)
    fun addAll(torrentItems: List<CacheItem>)
    fun observeAll(): b_2<List<CacheItem>>
}
