/*
 * Index assignment updater[n] = key forwards n and key to setCurrentSubtitle.
 */
package storage.usecase

import app.data.subtitle.SubtitleRepository

class ProgressUpdater(private val repository: SubtitleRepository) {

    operator fun set(value: Int, key: String) {
        repository.setCurrentSubtitle(value, key)
    }
}
