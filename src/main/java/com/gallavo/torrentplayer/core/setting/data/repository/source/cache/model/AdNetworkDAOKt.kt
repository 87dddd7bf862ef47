/*
 * Converts AdNetwork to and from AdNetworkDAO, passing each network's IDs through the AdIds
 * mappers; both Rate converters are named mapToDomain and are picked by receiver type.
 */
@file:JvmName("AdNetworkDAOKt")

package com.gallavo.torrentplayer.core.setting.data.repository.source.cache.model

import setting.AdNetwork

/** Domain -> Cached */
fun AdNetwork?.mapToCached(): AdNetworkDAO {
    // A null receiver gives an AdNetworkDAO with every field null.
    return AdNetworkDAO(
        adMobIds = this?.adMobIds?.mapToCached(),
        fanIds = this?.fanIds?.mapToCached(),
        maxIds = this?.maxIds?.mapToCached(),
        rate = this?.rate?.mapToDomain()
    )
}

/** Cached -> Domain */
fun AdNetworkDAO.mapToDomain(): AdNetwork {
    return AdNetwork(
        adMobIds = adMobIds?.mapToDomain(),
        fanIds = fanIds?.mapToDomain(),
        maxIds = maxIds?.mapToDomain(),
        rate = rate?.mapToDomain()
    )
}

/** Cached -> Domain */
fun AdNetworkDAO.RateDAO.mapToDomain(): AdNetwork.Rate {
    // Null cached rates become 0, so a rate stored as null reads back as 0.
    return AdNetwork.Rate(
        adMob = adMob ?: 0,
        fan = fan ?: 0,
        max = max ?: 0
    )
}

/** Domain -> Cached */
fun AdNetwork.Rate.mapToDomain(): AdNetworkDAO.RateDAO {
    return AdNetworkDAO.RateDAO(
        adMob = adMob,
        fan = fan,
        max = max
    )
}
