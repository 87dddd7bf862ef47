package dashboard.items

import androidx.recyclerview.widget.DiffUtil
import com.google.android.gms.ads.AdView

object DashboardItemDiffCallback : DiffUtil.ItemCallback<DashboardItem>() {
    override fun areContentsTheSame(oldItem: DashboardItem, newItem: DashboardItem): Boolean {
        // 1. Check if both items are FileViewData objects
        return when {
            // Only selection, favorite flag and video count are compared, so a changed title or
            // duration alone does not rebind the row.
            oldItem.value is FileViewData && newItem.value is FileViewData -> {
                val oldSiteData = oldItem.value as FileViewData
                val newSiteData = newItem.value as FileViewData
                oldItem.isSelected == newItem.isSelected && oldSiteData.isFavorite == newSiteData.isFavorite && oldSiteData.videosNumber == newSiteData.videosNumber
            }

            // 2. Check if both items are AdView objects (comparing ids)
            oldItem.value is AdView && newItem.value is AdView
                    || oldItem is TitleViewData && newItem is TitleViewData -> {
                // Ads and detail rows count as unchanged whenever their ids match.
                oldItem.id == newItem.id
            }

            // 3. Default to false for other combinations
            else -> false
        }
    }


    /**
     * Rows of different kinds with the same id are treated as the same item.
     */
    override fun areItemsTheSame(oldItem: DashboardItem, newItem: DashboardItem): Boolean {
        // Items are the same when their ids match.
        return oldItem.id == newItem.id
    }
}
