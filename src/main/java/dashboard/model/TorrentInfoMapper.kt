/*
 * Converts torrent entries between the domain TorrentInfo and the parcelable TorrentInfoViewData
 * by copying the seven shared fields, and wraps a list of entries as TORRENT_INFO dashboard items.
 */
package dashboard.model

import app.torrent.TorrentInfo
import com.gallavo.torrentplayer.dashboard.home.model.DashboardItemType
import dashboard.items.DashboardTorrentInfoViewData

object TorrentInfoMapper {

    fun toViewData(info: TorrentInfo): TorrentInfoViewData {
        return TorrentInfoViewData(title = info.title,
            time = info.time,
            seeds = info.seeds,
            peers = info.peers,
            size = info.size,
            desc = info.desc,
            provider = info.provider)
    }

    /**
     * The view data's magnet is not passed on, and toViewData leaves it null, so magnet does not
     * survive either direction.
     */
    fun toDomain(viewData: TorrentInfoViewData): TorrentInfo {
        return TorrentInfo(title = viewData.title,
            time = viewData.time,
            seeds = viewData.seeds,
            peers = viewData.peers,
            size = viewData.size,
            desc = viewData.desc,
            provider = viewData.provider)
    }

    fun toDashboardItems(list: List<TorrentInfo>): List<DashboardTorrentInfoViewData> {
        // The clock is read once per item inside map, so mapping the same list again produces new
        // ids.
        return list.map {
            // Item id is the description followed by the current time
            DashboardTorrentInfoViewData(it.desc + System.currentTimeMillis(),
                DashboardItemType.TORRENT_INFO,
                toViewData(it))
        }
    }
}
