@file:JvmName("AdIdDAOKt")

package com.gallavo.torrentplayer.core.setting.data.repository.source.cache.model

import setting.AdId

/** Domain -> Cached */
fun AdId?.mapToCached(): AdIdDAO {
    // A null receiver still yields an AdIdDAO, with all four ids null.
    return AdIdDAO(
        interstitialRandomId = this?.interstitialRandomId,
        interstitialNormalId = this?.interstitialNormalId,
        bannerId = this?.bannerId,
        nativeId = this?.nativeId
    )
}

/** Cached -> Domain */
fun AdIdDAO.mapToDomain(): AdId {
    // Ids pass through unchanged, and nulls stay null.
    return AdId(
        interstitialRandomId = interstitialRandomId,
        interstitialNormalId = interstitialNormalId,
        bannerId = bannerId,
        nativeId = nativeId
    )
}
