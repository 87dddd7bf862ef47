/*
 * Copies subtitle fields one to one between MediaSubtitle entities and SubtitleDAOModel, with list
 * helpers that map each element in order.
 */
package app.media.model

import app.media.MediaSubtitle

object SubtitleMapper {
    /**
     * Empty input gives an empty list, and no element is skipped or reordered.
     */
    fun toModels(entities: List<MediaSubtitle>): List<SubtitleDAOModel> {
        return entities.map { toModel(it) }
    }

    fun toModel(entity: MediaSubtitle): SubtitleDAOModel {
        return SubtitleDAOModel(
            id = entity.id,
            type = entity.type,
            urlMedia = entity.urlMedia,
            urlSub = entity.urlSub,
            name = entity.name,
            language = entity.language
        )
    }

    /**
     * Reverses toModel with the same six fields, so a model survives a round trip field for field.
     */
    fun toEntity(model: SubtitleDAOModel): MediaSubtitle {
        return MediaSubtitle(
            id = model.id,
            type = model.type,
            urlMedia = model.urlMedia,
            urlSub = model.urlSub,
            name = model.name,
            language = model.language
        )
    }

    /**
     * Same rules as toModels, in the opposite direction.
     */
    fun toEntities(models: List<SubtitleDAOModel>): List<MediaSubtitle> {
        return models.map { toEntity(it) }
    }

}
