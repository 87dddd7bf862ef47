/*
 * Cached per-network ad ID sets, plus a nested integer rate for each of the three networks.
 */
package com.gallavo.torrentplayer.core.setting.data.repository.source.cache.model

data class AdNetworkDAO(
    val adMobIds: AdIdDAO? = null,
    val fanIds: AdIdDAO? = null,
    val maxIds: AdIdDAO? = null,
    val rate: RateDAO? = null
) {
    data class RateDAO(
        val adMob: Int?,
        val fan: Int?,
        val max: Int?
    )
}
