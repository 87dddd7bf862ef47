/*
 * Index syntax returns the repository's Media for an id, or null.
 */
package storage.usecase

import app.data.subtitle.SubtitleRepository
import app.media.Media

class LookupUseCase(private val repository: SubtitleRepository) {
    operator fun get(id: String): Media? = repository.findSubtitle(id)
}
