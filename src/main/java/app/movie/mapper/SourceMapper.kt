/*
 * Builds a Source holding three quality lists. Each list is mapped through QualityMapper and
 * sorted by ascending priority, and a missing list becomes empty.
 */
package app.movie.mapper

import app.movie.data.Source
import com.gallavo.torrentplayer.player.data.movie.repository.source.remote.model.SourceDTOModel

object SourceMapper {

    /**
     * sortedWith is stable, so qualities with equal priority keep their incoming order. For
     * example, priorities 3, 1, 2 come out as 1, 2, 3.
     */
    fun toSource(
        sourceDTOModel: SourceDTOModel
    ) = Source(
        x360 = sourceDTOModel.x360?.map { dtoModel ->
            QualityMapper.toQuality(dtoModel)
        }?.sortedWith { now, old ->
            compareValues(now.priority, old.priority)
        } ?: listOf(),
        x720 = sourceDTOModel.x720?.map { dtoModel ->
            QualityMapper.toQuality(dtoModel)
        }?.sortedWith { now, old ->
            compareValues(now.priority, old.priority)
        } ?: listOf(),
        x1080 = sourceDTOModel.x1080?.map { dtoModel ->
            QualityMapper.toQuality(dtoModel)
        }?.sortedWith { now, old ->
            compareValues(now.priority, old.priority)
        } ?: listOf()
    )
}
