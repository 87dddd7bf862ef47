package app.di.providers2

import app.media3.FileItem
import app.movie.store.ItemRepository
import favourite.FavouriteAdder

class SubtitleTrackSaver(
    private val repository: ItemRepository
) : FavouriteAdder {

    /**
     * Passes the whole list unchanged to saveFavoriteVideos and suspends until it returns.
     */
    override suspend fun addToFavourites(data: List<FileItem>) {
        repository.saveFavoriteVideos(data)
    }
}
