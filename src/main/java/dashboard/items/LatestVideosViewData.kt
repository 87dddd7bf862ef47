/*
 * Home dashboard row that holds the whole latest videos list as one payload.
 */
package dashboard.items

import app.media3.FileItem
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.common.DisplayType
import com.gallavo.torrentplayer.dashboard.home.model.DashboardItemType

/**
 * Latest videos row on the home dashboard.
 */
data class LatestVideosViewData(
    override val id: String,
    override val type: DashboardItemType,
    override val value: List<HomeLatestVideoViewData>
) : DashboardItem {
    override var isSelected = false
    override fun getLayoutId(type: DisplayType?) : Int {
        return R.layout.dashboard_latest_videos_item
    }

    companion object {
        /**
         * Uses a fixed id, so a recreated row matches the previous one when diffing. The dashboard
         * content check returns false for a list payload, so each update rebinds the row.
         */
        fun create(data: List<FileItem>) = LatestVideosViewData("LatestVideosViewData", DashboardItemType.LATEST_VIDEOS, data.toHomeLatestVideos())
    }
}
