/*
 * Adapts the media cache to the subtitle repository interface. Each method maps its arguments, or
 * the cache's result, through the media and subtitle mappers. It keeps no state of its own and
 * leaves storage and threading to the cache.
 */
package com.gallavo.torrentplayer.player.data.media.repository

import app.data.subtitle.SubtitleRepository
import app.media.Media
import app.media.MediaSubtitle
import app.media.model.MediaDaoMapper
import app.media.model.SubtitleMapper
import mediacache.MediaCache

/**
 * The player's media and their subtitles, kept in the local media store.
 */
class MediaRepositoryImpl(private val cache: MediaCache) : SubtitleRepository {

    /** Adds the subtitle file or link (second argument) to the media (first argument). */
    override suspend fun fetchSubtitles(encodedUrl: String?, extension: String?): MediaSubtitle? {
        // If either argument is null, nothing is added to the cache and null is returned.
        if (encodedUrl == null || extension == null) return null
        return SubtitleMapper.toEntity(cache.addCaption(encodedUrl, extension))
    }

    override suspend fun saveSubtitles(mediaSubtitles: List<Media>) {
        // The whole list is converted at once and written in a single addMedias call.
        cache.addMedias(MediaDaoMapper.toModels(mediaSubtitles))
    }

    /** The media stored under this id (a url, a path or an episode id); unknown ones are added. */
    override fun findSubtitle(seasonAndEpisode: String): Media? =
        MediaDaoMapper.toEntity(cache.findOrCreateMedia(seasonAndEpisode))

    /** Marks subtitle id as chosen for the media at name (its url). */
    override fun setCurrentSubtitle(id: Int, name: String) {
        cache.updateStatus(id, name)
    }
}
