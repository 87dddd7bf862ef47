/*
 * Narrows the repository's file-list flow for a filter so that only directory entries remain. The
 * returned flow is cold: each collect starts its own upstream collection and re-emits every list
 * after filtering.
 */
package app.provider

import app.media3.FileItem
import app.movie.store.ItemRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredItemsUseCase(private val repository: ItemRepository) {

    fun observeFiltered(filter: String): Flow<List<FileItem>> {
        val upstream = repository.fetchFileFlow(filter)
        return object : Flow<List<FileItem>> {
            override suspend fun collect(collector: FlowCollector<List<FileItem>>) {
                upstream.collect(object : FlowCollector<List<FileItem>> {
                    override suspend fun emit(value: List<FileItem>) {
                        // A list with no directories is still emitted, as an empty list, so
                        // downstream gets one emission per upstream list.
                        val filtered = value.filter { item -> item.isDirectory }
                        collector.emit(filtered)
                    }
                })
            }
        }
    }
}
