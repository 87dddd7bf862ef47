package service.usecase

import app.data.playlist.PlaylistRepository
import app.stream.Stream
import wr.b_2

class RepositoryProvider(private val repository: PlaylistRepository) {
    /**
     * Returns repository.getItems() directly, with no mapping applied.
     */
    fun observeTorrents(): b_2<List<Stream>> = repository.getItems()
}
