/*
 * Dashboard row carrying torrent info, and it uses the same layout whatever the display type.
 * isSelected is declared in the class body, so data-class equality ignores it.
 */
package dashboard.items

import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.common.DisplayType
import com.gallavo.torrentplayer.dashboard.home.model.DashboardItemType
import dashboard.model.TorrentInfoViewData

data class DashboardTorrentInfoViewData(
    override val id: String,
    override val type: DashboardItemType,
    override val value: TorrentInfoViewData
): DashboardItem {
    override var isSelected = false

    override fun getLayoutId(type: DisplayType?): Int {
        return R.layout.dashboard_torrent_info_item
    }
}
