/*
 * Callbacks for selecting, long-pressing with the pressed view, deleting and retrying download
 * items.
 */
package app.dashboard.home

import android.view.View

interface HomeItemCallback {
    fun onItemSelected(item: DownloadTorrentInfoViewData)
    fun onItemLongClick(item: DownloadItem<*>, view: View)
    fun onItemDelete(item: DownloadItem<*>)
    fun onItemRetry(item: DownloadItem<*>)
}
