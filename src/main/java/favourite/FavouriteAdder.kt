/*
 * A suspend contract for adding a batch of file items to favourites.
 */
package favourite

import app.media3.FileItem

/**
 * Adds files to the favourites list.
 */
interface FavouriteAdder {
    suspend fun addToFavourites(data: List<FileItem>)
}
