/*
 * Fetches subtitles by id and type through a suspending get operator.
 */
package storage.usecase

import app.data.subtitle.SubtitleRepository

class DetailsUseCase(private val repository: SubtitleRepository) {
    suspend operator fun get(id: String, type: String) = repository.fetchSubtitles(id,type)
}
