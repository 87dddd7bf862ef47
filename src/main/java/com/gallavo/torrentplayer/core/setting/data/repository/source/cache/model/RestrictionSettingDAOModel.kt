package com.gallavo.torrentplayer.core.setting.data.repository.source.cache.model

import app.torrent.RestrictionSetting

data class RestrictionSettingDAOModel(
    val blacklist: List<String>,
    val message: String
)

/**
 * A null receiver still yields a model, with an empty list and an empty message, so callers
 * never receive null.
 */
fun RestrictionSetting?.mapToCached(): RestrictionSettingDAOModel {
    return RestrictionSettingDAOModel(
        this?.blacklist ?: emptyList(),
        this?.message.orEmpty()
    )
}

/**
 * Field order must match the RestrictionSetting constructor.
 */
fun RestrictionSettingDAOModel.mapToDomain(): RestrictionSetting {
    return RestrictionSetting(
        blacklist,
        message
    )
}
