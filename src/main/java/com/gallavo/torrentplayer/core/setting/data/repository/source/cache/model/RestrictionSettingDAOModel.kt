package com.gallavo.torrentplayer.core.setting.data.repository.source.cache.model

import app.torrent.RestrictionSetting
import so.l_2

data class RestrictionSettingDAOModel(
    val blacklist: List<String>,
    val message: String
)

/**
 * A null receiver still yields a model, with the l_2.f() list and an empty message, so callers
 * never receive null.
 */
fun RestrictionSetting?.mapToCached(): RestrictionSettingDAOModel {
    return RestrictionSettingDAOModel(
        this?.blacklist ?: l_2.f(),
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
