package mediacache

import app.media.model.MediaDAOModel
import app.media.model.SubtitleDAOModel

/**
 * Local store of the media the player has opened (KEY_MEDIAS): their subtitles, chosen subtitle
 * and playback position.
 */
interface MediaCache {
    /** Marks subtitle subId as the chosen one of the media at url. */
    fun updateStatus(subId: Int, url: String)

    /** The stored media for url; a media not seen before is stored first. */
    fun findOrCreateMedia(url: String): MediaDAOModel

    /** Adds the subtitle at captionUrl to the media at mediaUrl (once) and returns it. */
    fun addCaption(mediaUrl: String, captionUrl: String): SubtitleDAOModel

    /** Stores these media; a media already stored keeps its fields and takes the new url. */
    fun addMedias(medias: List<MediaDAOModel>)
}
