/*
 * Holds one playable media item for display and derives from it a title, the castable qualities
 * and the subtitle list in display order. subtitlesOrdered builds on subtitlesWithoutHeader, which
 * drops a leading entry whose id is -1.
 */
package app.data.mapper

import app.utils.NetworkUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.gallavo.torrentplayer.player.domain.media.model.MediaType
import viewdata.QualityViewData
import viewdata.SourceViewData

data class MediaViewData(
        val id: String,
        val name: String,
        val url: String,
        val type: String,
        val episode: Int,
        val season: Int,
        val movieName: String,
        val subtitle: List<SubtitleViewData>,
        val position: Long,
        val currSubtitle: SubtitleViewData?,
        val currentSubtitleId: Int,
        val sources: SourceViewData,
        val qualities: List<QualityViewData>,
        val poster: String
) {

    /**
     * Reads qualities from sources.qualities(false), not from the qualities field, and keeps only
     * entries marked castable.
     */
    val enabledQualities: List<QualityViewData>
        get() = sources.qualities(false).filter { it.castable }

    val title: String
        get() {
            // Season 0 means no series suffix; for example, season 2, episode 5 and name "Pilot"
            // give " S2E5 Pilot".
            val seriesInfo = if (season == 0) "" else " S${season}E${episode} $name"
            // Stream types show movieName plus the series suffix; every other type shows the
            // URL-decoded name and ignores season and episode.
            return if (type.contains(MediaType.STREAM.name)) {
                movieName + seriesInfo

            } else NetworkUtils.decodeUrl(name)
        }

    /**
     * Cuts at the last dot, so "movie.mkv" becomes "movie"; a title without a dot is kept whole.
     */
    val displayName: String
        get() = title.substringBeforeLast(".")


    val subtitlesOrdered: List<SubtitleViewData>
        get() = try {
            val subtitleList = subtitlesWithoutHeader.toMutableList()

            if (subtitleList.isNotEmpty()) {
                val current = currSubtitle

                // The current subtitle is moved to the end of the list; if it is null or not in
                // the list, the order is unchanged.
                if (current != null && subtitleList.contains(current)) {
                    subtitleList.remove(current)
                    subtitleList.add(current)
                }
            }

            subtitleList
        } catch (e: Exception) {
            // On any exception the error is reported and the list without header is returned in
            // its original order.
            FirebaseCrashlytics.getInstance().recordException(e)
            subtitlesWithoutHeader
        }

    val subtitlesWithoutHeader: List<SubtitleViewData>
        get() {
            if (subtitle.isNotEmpty() && subtitle[0].id == -1) {
                val listWithoutHeader = subtitle.toMutableList()  // Create a mutable copy of the list
                listWithoutHeader.removeAt(0)  // Remove the first item
                return listWithoutHeader
            }
            return subtitle  // Return the original list if the condition isn't met
        }


}
