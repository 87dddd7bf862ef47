/*
 * Converts between Media entities and MediaDAOModel field by field, passing the subtitle list
 * through SubtitleMapper in both directions.
 */
package app.media.model

import app.media.Media

object MediaDaoMapper {

    /**
     * Keeps order and size, so an empty list maps to an empty list.
     */
    fun toModels(entities: List<Media>): List<MediaDAOModel> {
        return entities.map { toModel(it) }
    }

    fun toModel(entity : Media): MediaDAOModel {
            // Only the subtitle list is rebuilt, through SubtitleMapper; every other field is
            // assigned as it is.
            return MediaDAOModel(
                id = entity.id,
                name = entity.name,
                url = entity.url,
                type = entity.type,
                episode = entity.episode,
                season = entity.season,
                movieName = entity.movieName,
                subtitles = SubtitleMapper.toModels(entity.mediaSubtitles),
                position = entity.position,
                currSubtitleId = entity.currSubtitleId,
                headersApi = entity.headersApi,
                poster = entity.poster
            )
    }

    /**
     * Reverses toModel, with each field going to its same-named counterpart except subtitles,
     * which becomes mediaSubtitles.
     */
    fun toEntity(model: MediaDAOModel): Media {
        return Media(
            id = model.id,
            name = model.name,
            url = model.url,
            type = model.type,
            episode = model.episode,
            season = model.season,
            movieName = model.movieName,
            mediaSubtitles = SubtitleMapper.toEntities(model.subtitles),
            position = model.position,
            currSubtitleId = model.currSubtitleId,
            headersApi = model.headersApi,
            poster = model.poster
        )
    }

}
