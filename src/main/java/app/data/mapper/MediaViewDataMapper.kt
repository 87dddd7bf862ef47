/*
 * Converts a domain Media into a MediaViewData field by field, turning subtitles, the current
 * subtitle, sources and qualities into their view types.
 */
package app.data.mapper

import app.media.Media
import viewdata.SourceViewData
import viewdata.toQualityViewDataList
import viewdata.toSourceViewData

object MediaViewDataMapper {
    fun toMediaViewData(media: Media): MediaViewData {
        // A null current subtitle stays null, and null sources become a SourceViewData of three
        // empty lists, so MediaViewData always has sources to query.
        return MediaViewData(
                id = media.id,
                name = media.name,
                url = media.url,
                type = media.type,
                episode = media.episode,
                season = media.season,
                movieName = media.movieName,
                subtitle = media.mediaSubtitles.toSubtitleViewDataList(),
                position = media.position,
                currSubtitle = media.currentSubtitle?.toSubtitleViewData(),
                currentSubtitleId = media.currSubtitleId,
                sources = media.sources?.toSourceViewData() ?: SourceViewData(emptyList(), emptyList(), emptyList()),
                qualities = media.qualities.toQualityViewDataList(),
                poster = media.poster
        )
    }

}
