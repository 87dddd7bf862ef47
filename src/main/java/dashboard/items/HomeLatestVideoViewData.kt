/*
 * Title and path for one entry of the latest videos strip, with its own diff callback.
 */
package dashboard.items

import androidx.recyclerview.widget.DiffUtil

data class HomeLatestVideoViewData(
    val title: String,
    val path: String
) {
    object HomeLatestVideoDiffCallback : DiffUtil.ItemCallback<HomeLatestVideoViewData>() {
        override fun areContentsTheSame(oldItem: HomeLatestVideoViewData, newItem: HomeLatestVideoViewData) =
            oldItem == newItem

        /**
         * Entries are the same item when their paths match, and contents compare title and path
         * together.
         */
        override fun areItemsTheSame(
            oldItem: HomeLatestVideoViewData,
            newItem: HomeLatestVideoViewData
        ) = oldItem.path == newItem.path
    }
}
