/*
 * Represents a section heading in the dashboard list, drawn with the same title layout for every
 * display type.
 */
package dashboard.items

import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.common.DisplayType
import com.gallavo.torrentplayer.dashboard.home.model.DashboardItemType

data class TitleViewData constructor(
    override val id: String,
    override val type: DashboardItemType,
    override val value: String
) : DashboardItem {
    override var isSelected: Boolean = false

    companion object {
        /**
         * The title doubles as the id, so two headings with the same text share an id and compare
         * equal.
         */
        fun create(title: String): TitleViewData {
            return TitleViewData(
                id = title,
                type = DashboardItemType.TITLE,
                value = title
            )
        }
    }

    override fun getLayoutId(type: DisplayType?) = R.layout.dashboard_title_item
}
