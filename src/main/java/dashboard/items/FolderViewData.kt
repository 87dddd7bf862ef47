/*
 * Folder row on the dashboard whose payload is the folder's FileViewData.
 */
package dashboard.items

import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.common.DisplayType
import com.gallavo.torrentplayer.dashboard.home.model.DashboardItemType

data class FolderViewData(
    override val id: String,
    override val type: DashboardItemType,
    override val value: FileViewData
) : DashboardItem {
    override var isSelected = false
    override fun getLayoutId(type: DisplayType?) : Int {
        // A grid display picks the grid layout, and a list display, any other type or null falls
        // back to the list layout.
        return when (type) {
            DisplayType.GRID -> R.layout.dashboard_folder_grid_item
            else -> R.layout.dashboard_folder_list_item
        }
    }
}
