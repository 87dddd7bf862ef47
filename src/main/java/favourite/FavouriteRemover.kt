/*
 * The suspend counterpart of FavouriteAdder, taking a batch of file items off favourites.
 */
package favourite

import app.media3.FileItem

/**
 * Takes files off the favourites list.
 */
interface FavouriteRemover {
    suspend fun removeFromFavourites(data: List<FileItem>)
}
