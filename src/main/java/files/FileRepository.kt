/*
 * A thin wrapper: getFiles forwards to the item repository with no caching or mapping.
 */
package files

import app.movie.store.ItemRepository

/**
 * The favourite videos of the dashboard repository (KEY_FAVORITE_VIDEOS), as a flow that emits the
 * list each time it is collected.
 */
class FileRepository(private val repository: ItemRepository) {

    fun getFiles() = repository.fetchFavoriteVideosFlow()
}
