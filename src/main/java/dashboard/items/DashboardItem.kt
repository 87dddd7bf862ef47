/*
 * Contract for each dashboard row: an id, a kind, a payload, a mutable selection flag and a layout
 * chosen per display type.
 */
package dashboard.items

import com.gallavo.torrentplayer.dashboard.common.DisplayType
import com.gallavo.torrentplayer.dashboard.home.model.DashboardItemType

interface DashboardItem {
    val id: String
    val type: DashboardItemType
    val value: Any
    var isSelected: Boolean
    abstract fun getLayoutId(type: DisplayType?): Int
}
