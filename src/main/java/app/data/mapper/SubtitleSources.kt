/*
 * Turns two kinds of input into SubtitleViewData for the player's subtitle list. fromSource walks
 * the track selector's mapped tracks and keeps only those of text renderers. toSubtitleViewData
 * copies a stored MediaSubtitle field by field. The extension functions at the end send single
 * items and whole lists through that same copy.
 */
package app.data.mapper

import app.media.MediaSubtitle
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

/**
 * The subtitles the player can show: stored ones converted to view data, and the text tracks the
 * track selector found in the playing media.
 */
object SubtitleSources {
    /**
     * The text tracks of the current media (those in the file and the side-loaded ones), as
     * subtitles of mediaUrl; a track's id is its format id when that is a number.
     */
    fun fromSource(selector: DefaultTrackSelector, mediaUrl: String): List<SubtitleViewData> {
        // With no mapped track info yet, there are no tracks to list, so the result is empty.
        val info = selector.currentMappedTrackInfo ?: return emptyList()
        val result = mutableListOf<SubtitleViewData>()
        for (renderer in 0 until info.rendererCount) {
            // Renderers of any other type, such as audio or video, are skipped whole.
            if (info.getRendererType(renderer) != C.TRACK_TYPE_TEXT) continue
            val groups = info.getTrackGroups(renderer)
            for (g in 0 until groups.length) {
                val group = groups.get(g)
                for (t in 0 until group.length) {
                    val format = group.getFormat(t)
                    // An id that is not an integer falls back to one plus the number of tracks
                    // already collected. For example, the third text track with id "sub" gets 3.
                    val id = format.id?.toIntOrNull() ?: (result.size + 1)
                    // The type is always "caption". urlSub is the raw format id, or empty when it
                    // has none. The name falls back from label to language to "Track n", where n
                    // is the same count-plus-one used for the fallback id.
                    result.add(
                        SubtitleViewData(
                            id = id,
                            type = "caption",
                            urlMedia = mediaUrl,
                            urlSub = format.id ?: "",
                            name = format.label ?: format.language ?: "Track ${result.size + 1}",
                            language = format.language ?: ""
                        )
                    )
                }
            }
        }
        return result
    }

    fun toSubtitleViewData(subtitle: MediaSubtitle): SubtitleViewData = SubtitleViewData(
        id = subtitle.id,
        type = subtitle.type,
        urlMedia = subtitle.urlMedia,
        urlSub = subtitle.urlSub,
        name = subtitle.name,
        language = subtitle.language
    )
}

fun MediaSubtitle.toSubtitleViewData(): SubtitleViewData = SubtitleSources.toSubtitleViewData(this)

fun List<MediaSubtitle>.toSubtitleViewDataList(): List<SubtitleViewData> = map { it.toSubtitleViewData() }
