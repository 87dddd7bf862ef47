/*
 * Cached ad settings: banner and full-screen integer maps, plus a reward flag.
 */
package com.gallavo.torrentplayer.core.setting.data.repository.source.cache.model

data class AdsSettingDAOModel(
    val banner: Map<String, Int>,
    val fullScreen: Map<String, Int>,
    val isReward : Boolean
)
