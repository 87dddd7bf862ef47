/*
 * Cached form of one ad network's four ad unit IDs, each nullable.
 */
package com.gallavo.torrentplayer.core.setting.data.repository.source.cache.model

data class AdIdDAO(
    val interstitialRandomId: String?,
    val interstitialNormalId: String?,
    val bannerId: String?,
    val nativeId: String?
)
