/*
 * Rows match when getId is equal, and contents always count as equal, so a diff never rebinds a
 * row whose id stays in the list.
 */
package app.dashboard.home

import androidx.recyclerview.widget.DiffUtil

object DownloadDiffCallback : DiffUtil.ItemCallback<DownloadItem<*>>() {
    override fun areItemsTheSame(
        oldItem: DownloadItem<*>,
        newItem: DownloadItem<*>
    ): Boolean = oldItem.getId() == newItem.getId()

    override fun areContentsTheSame(
        oldItem: DownloadItem<*>,
        newItem: DownloadItem<*>
    ): Boolean {
        return true
    }
}
