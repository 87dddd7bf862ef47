/*
 * Converts RemoteAdConfig to AdsSettingDAOModel and back, reducing the ad type to a single reward
 * flag.
 */
@file:JvmName("AdsSettingDAOModelKt")

package com.gallavo.torrentplayer.core.setting.data.repository.source.cache.model

import com.gallavo.torrentplayer.core.setting.domain.model.AdType
import app.torrent.RemoteAdConfig

/** Domain -> Cached */
fun RemoteAdConfig?.mapToCached(): AdsSettingDAOModel {
    // A null receiver yields empty maps and isReward false.
    return AdsSettingDAOModel(
        banner = this?.banner ?: emptyMap(),
        fullScreen = this?.fullScreen ?: emptyMap(),
        isReward = this?.adType == AdType.REWARD
    )
}

/** Cached -> Domain */
fun AdsSettingDAOModel.mapToDomain(): RemoteAdConfig {
    // Any ad type other than REWARD, including null, comes back as INTERSTITIAL.
    return RemoteAdConfig(
        banner = banner,
        fullScreen = fullScreen,
        adType = if (isReward) {
            AdType.REWARD
        } else {
            AdType.INTERSTITIAL
        }
    )
}
