/*
 * Shows a video's file data as a dashboard entry: a GRID display type picks the grid layout, while
 * any other type or null picks the list layout.
 */
package dashboard.items

import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.common.DisplayType
import com.gallavo.torrentplayer.dashboard.home.model.DashboardItemType

data class VideoViewData constructor(
    override val id: String,
    override val type: DashboardItemType,
    override val value: FileViewData
) : DashboardItem {
    override var isSelected = false

    override fun getLayoutId(type: DisplayType?): Int {
        return if (type == DisplayType.GRID) R.layout.dashboard_video_grid_item else R.layout.dashboard_video_list_item
    }
}
