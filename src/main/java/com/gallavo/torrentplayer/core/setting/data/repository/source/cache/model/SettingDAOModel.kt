/*
 * Bundles the cached ad settings, the ad network, the restriction and the native-ad count into one
 * model. Conversion to and from AdSettingsRepository hands each nested part to its own mapToCached
 * or mapToDomain.
 */
package com.gallavo.torrentplayer.core.setting.data.repository.source.cache.model

import app.torrent.AdSettingsRepository

data class SettingDAOModel(
    val ads: AdsSettingDAOModel,
    val adNetwork: AdNetworkDAO,
    val restriction: RestrictionSettingDAOModel,
    val numberOfNativeAd: Int?
) {
    /**
     * The default sets numberOfNativeAd to 1, not null, even though the field allows null.
     */
    companion object {
        /**
         * Restriction defaults here use an empty list and an empty message, matching what mapping a null
         * restriction produces.
         */
        fun getDefaultSetting(): SettingDAOModel = SettingDAOModel(
            AdsSettingDAOModel(emptyMap(), emptyMap(), true),
            AdNetworkDAO(),
            RestrictionSettingDAOModel(emptyList(), ""),
            1
        )
    }
}

fun AdSettingsRepository.mapToCached(): SettingDAOModel {
    return SettingDAOModel(
        ads = ads.mapToCached(),
        adNetwork = adNetwork.mapToCached(),
        restriction = restriction.mapToCached(),
        numberOfNativeAd = numberOfNativeAd
    )
}

/**
 * numberOfNativeAd passes through unchanged, so a null count survives the round trip.
 */
fun SettingDAOModel.mapToDomain(): AdSettingsRepository {
    return AdSettingsRepository(
        ads.mapToDomain(),
        adNetwork.mapToDomain(),
        restriction.mapToDomain(),
        numberOfNativeAd
    )
}
