package di.stream.cache

import entry.StreamEntry
import kotlinx.coroutines.flow.Flow

/**
 * Store of saved stream entries. observeStreams yields whole lists of StreamEntry, not single
 * additions.
 */
interface ItemStore {
    fun addStream(stream: StreamEntry)

    /**
     * A null list clears the store; a list replaces its entries in the store.
     */
    fun replaceStreams(list: List<StreamEntry>?)
    fun observeStreams(): Flow<List<StreamEntry>>
}
