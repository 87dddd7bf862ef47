package com.gallavo.torrentplayer.core.setting.data.repository.source.cache.model

import app.torrent.AdSettingsRepository
import so.b0_2
import so.l_2

/**
 * Cached form of the whole settings tree; each nested part has its own mapToCached and mapToDomain
 * pair.
 */
data class SettingDAOModel(
    val ads: AdsSettingDAOModel,
    val adNetwork: AdNetworkDAO,
    val restriction: RestrictionSettingDAOModel,
    val numberOfNativeAd: Int?
) {
    companion object {
        /**
         * Restriction defaults here use l_2.f() and an empty message, matching what mapping a null
         * restriction produces.
         */
        fun getDefaultSetting(): SettingDAOModel = SettingDAOModel(
            AdsSettingDAOModel(b0_2.h(), b0_2.h(), true),
            AdNetworkDAO(),
            RestrictionSettingDAOModel(l_2.f(), ""),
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
 * Positional arguments must follow the AdSettingsRepository constructor order; numberOfNativeAd
 * passes through unchanged, null included.
 */
fun SettingDAOModel.mapToDomain(): AdSettingsRepository {
    return AdSettingsRepository(
        ads.mapToDomain(),
        adNetwork.mapToDomain(),
        restriction.mapToDomain(),
        numberOfNativeAd
    )
}
