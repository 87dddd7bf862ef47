/*
 * Converts ad unit IDs between the domain AdIds and the cached AdIdDAO, copying all four fields
 * unchanged in each direction.
 */
@file:JvmName("AdIdDAOKt")

package com.gallavo.torrentplayer.core.setting.data.repository.source.cache.model

import app.ads.model.AdIds

/** Domain -> Cached */
fun AdIds?.mapToCached(): AdIdDAO {
    // A null receiver still yields an AdIdDAO, with all four IDs null.
    return AdIdDAO(
        interstitialRandomId = this?.interstitialRandomId,
        interstitialNormalId = this?.interstitialNormalId,
        bannerId = this?.bannerId,
        nativeId = this?.nativeId
    )
}

/** Cached -> Domain */
fun AdIdDAO.mapToDomain(): AdIds {
    return AdIds(
        interstitialRandomId = interstitialRandomId,
        interstitialNormalId = interstitialNormalId,
        bannerId = bannerId,
        nativeId = nativeId
    )
}
