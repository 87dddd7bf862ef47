/*
 * Converts the settings, IP lookup, torrent search and subtitle search responses from their
 * nullable remote models into the app's domain models, and turns one torrent back into its remote
 * model for the magnet request. Every function is a top-level extension, so Java callers reach
 * them as static methods of SettingRemoteMapper. Nulls are resolved here once: text becomes an
 * empty string and counts become 0, so domain code needs no null checks on those fields.
 */
@file:JvmName("SettingRemoteMapper")

package mapper

import app.ads.model.AdIds
import app.torrent.AdSettingsRepository
import app.torrent.RemoteAdConfig
import app.torrent.RestrictionSetting
import app.torrent.TorrentInfo
import com.gallavo.torrentplayer.core.setting.data.repository.source.remote.model.AdIdDTOModel
import com.gallavo.torrentplayer.core.setting.data.repository.source.remote.model.AdsDTOModel
import com.gallavo.torrentplayer.core.setting.data.repository.source.remote.model.IpInfoDTOModel
import com.gallavo.torrentplayer.core.setting.data.repository.source.remote.model.NetworksDTO
import com.gallavo.torrentplayer.core.setting.data.repository.source.remote.model.OpenSubtitleDto
import com.gallavo.torrentplayer.core.setting.data.repository.source.remote.model.SettingDTOModel
import com.gallavo.torrentplayer.core.setting.data.repository.source.remote.model.TorrentDTOModel
import com.gallavo.torrentplayer.core.setting.domain.model.AdType
import model.IpInfo
import model.Subtitle
import setting.AdNetwork

/** Remote -> Domain. A part missing from the remote setting stays null. */
fun SettingDTOModel.mapToDomain(): AdSettingsRepository {
    return AdSettingsRepository(
        ads = ads?.mapToDomain(),
        adNetwork = networks?.mapToDomain(),
        restriction = restriction?.let {
            // A restriction block that is present but has a null blacklist or message still yields
            // a RestrictionSetting, with an empty list and empty text.
            RestrictionSetting(blacklist = it.blacklist.orEmpty(), message = it.message.orEmpty())
        },
        numberOfNativeAd = numberOfNativeAd
    )
}

/** Page rates become a page -> rate map; entries without a page are dropped, a missing rate is 0. */
fun AdsDTOModel.mapToDomain(): RemoteAdConfig {
    // Example: rates [(home, 3), (null, 5), (list, null)] give {home=3, list=0}. When two entries
    // share a page, associate keeps the last one.
    fun List<AdsDTOModel.PageRate>?.toRates(): Map<String, Int> =
        orEmpty().filter { it.page != null }.associate { it.page!! to (it.rate ?: 0) }

    // adType is REWARD only when isReward is exactly true; false and null both give INTERSTITIAL.
    return RemoteAdConfig(
        banner = banner.toRates(),
        fullScreen = fullscreen.toRates(),
        adType = if (isReward == true) AdType.REWARD else AdType.INTERSTITIAL
    )
}

/** A network without a rate reads as 0. */
fun NetworksDTO.mapToDomain(): AdNetwork {
    return AdNetwork(
        adMobIds = adMob?.mapToDomain(),
        fanIds = fan?.mapToDomain(),
        maxIds = max?.mapToDomain(),
        rate = setting?.let {
            AdNetwork.Rate(
                adMob = it.adMob?.rate ?: 0,
                fan = it.fan?.rate ?: 0,
                max = it.max?.rate ?: 0
            )
        }
    )
}

/**
 * The four ids are copied across unchanged, with no defaults filled in.
 */
fun AdIdDTOModel.mapToDomain(): AdIds {
    return AdIds(
        interstitialRandomId = interstitialRandomId,
        interstitialNormalId = interstitialNormalId,
        bannerId = bannerId,
        nativeId = nativeId
    )
}

/** A response without an ip gives an empty ip, which no black list holds. */
fun IpInfoDTOModel.mapToDomain(): IpInfo {
    return IpInfo(ip = ip.orEmpty(), country = country)
}

/**
 * Both list mappers extend List, which erases to the same JVM signature, so each needs its own
 * JvmName for the two to exist side by side.
 */
@JvmName("mapTorrentsToDomain")
fun List<TorrentDTOModel>.mapToDomain(): List<TorrentInfo> {
    return map {
        TorrentInfo(
            title = it.title.orEmpty(),
            time = it.time.orEmpty(),
            seeds = it.seeds ?: 0,
            peers = it.peers ?: 0,
            size = it.size.orEmpty(),
            desc = it.desc.orEmpty(),
            provider = it.provider.orEmpty()
        )
    }
}

@JvmName("mapSubtitlesToDomain")
fun List<OpenSubtitleDto>.mapToDomain(): List<Subtitle> {
    return map {
        Subtitle(
            id = it.idSubtitleFile.orEmpty(),
            name = it.subFileName.orEmpty(),
            movieName = it.movieName.orEmpty(),
            language = it.subLanguageID.orEmpty(),
            languageName = it.languageName.orEmpty(),
            format = it.subFormat.orEmpty(),
            url = it.subDownloadLink.orEmpty(),
            rating = it.subRating.orEmpty()
        )
    }
}

/** Domain -> Remote, for the magnet request. */
fun TorrentInfo.mapToRemote(): TorrentDTOModel {
    // The fields are copied back as they are, so a torrent that came through mapTorrentsToDomain
    // goes back with empty strings and 0 where the server sent null.
    return TorrentDTOModel(
        title = title,
        time = time,
        seeds = seeds,
        peers = peers,
        size = size,
        desc = desc,
        provider = provider
    )
}
