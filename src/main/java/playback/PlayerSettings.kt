/*
 * Creates ExoPlayer media sources for streams, local files and side-loaded subtitles, all from the
 * application context.
 */
package playback

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import com.google.android.exoplayer2.util.MimeTypes
import exomedia.MediaSourceFactory
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import java.io.File

/**
 * Builds the ExoPlayer sources the player plays: the media (a url with its request headers, or a
 * local file) and each subtitle as a side-loaded text track whose track id is the subtitle id.
 */
class PlayerSettings private constructor(private val context: Context) {

    /**
     * Shared factory for every media source except subtitles, which are built here directly.
     */
    private val sources = MediaSourceFactory.getInstance(context)

    /** A media source for an http(s) url sent with these request headers. */
    fun createMediaSource(uri: String, headers: Map<String, String>): MediaSource =
        sources.getMediaSource(uri, headers, false)

    /**
     * The same call as createMediaSource, with no headers; createLocalSource below is identical,
     * so a path and a url go through the same factory.
     */
    fun createUrlSource(url: String): MediaSource = sources.getMediaSource(url, emptyMap(), false)

    fun createLocalSource(path: String): MediaSource = sources.getMediaSource(path, emptyMap(), false)

    /**
     * A text track read from url (a link or a local path); its format id is id, so the track can
     * be chosen by subtitle id. The format is told by the file extension (SubRip by default).
     */
    fun createSubtitleSource(id: String, url: String, name: String): MediaSource {
        val uri = if (url.contains("://")) Uri.parse(url) else Uri.fromFile(File(url))
        // No language and no selection or role flags are set; name becomes the track label.
        val subtitle = MediaItem.Subtitle(uri, mimeTypeOf(url), null, 0, 0, name)
        return SingleSampleMediaSource.Factory(DefaultDataSourceFactory(context, "TorrentPlayer"))
            .setTrackId(id)
            .createMediaSource(subtitle, C.TIME_UNSET)
    }

    private fun mimeTypeOf(url: String): String {
        // The query is cut off and case is ignored, so movie.EN.VTT?t=1 is checked as movie.en.vtt
        // and maps to WebVTT.
        val path = url.substringBefore('?').lowercase()
        return when {
            path.endsWith(".vtt") -> MimeTypes.TEXT_VTT
            path.endsWith(".ass") || path.endsWith(".ssa") -> MimeTypes.TEXT_SSA
            path.endsWith(".ttml") || path.endsWith(".xml") || path.endsWith(".dfxp") -> MimeTypes.APPLICATION_TTML
            else -> MimeTypes.APPLICATION_SUBRIP
        }
    }

    companion object {
        /**
         * Only the application context is kept, so the object does not keep an activity alive.
         */
        fun create(context: Context): PlayerSettings = PlayerSettings(context.applicationContext)
    }
}
