/*
 * Copies a quality DTO's fields into a Quality unchanged, except its headers, which HeaderMapper
 * turns into a map where a null list becomes empty.
 */
package app.movie.mapper

import app.movie.data.Quality
import com.gallavo.torrentplayer.player.data.movie.repository.source.remote.model.QualityDTOModel

object QualityMapper {
    fun toQuality(qualityDTOModel: QualityDTOModel) = Quality(
        uri = qualityDTOModel.uri,
        priority = qualityDTOModel.priority,
        castable = qualityDTOModel.castable,
        quality = qualityDTOModel.quality,
        downloadable = qualityDTOModel.downloadable,
        headers = HeaderMapper.toHeaders(qualityDTOModel.headers)
    )
}
