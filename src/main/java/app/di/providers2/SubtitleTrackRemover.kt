package app.di.providers2

import app.media3.FileItem
import app.movie.store.ItemRepository
import favourite.FavouriteRemover

class SubtitleTrackRemover(
    private val repository: ItemRepository
) : FavouriteRemover {

    /**
     * Passes the whole list unchanged to unFavoriteVideo and suspends until it returns.
     */
    override suspend fun removeFromFavourites(data: List<FileItem>) {
        repository.unFavoriteVideo(data)
    }
}
