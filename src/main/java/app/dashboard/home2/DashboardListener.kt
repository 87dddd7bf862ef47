package app.dashboard.home2

import android.view.View
import dashboard.items.DashboardTorrentInfoViewData
import dashboard.items.FolderItem
import dashboard.items.FolderViewData
import dashboard.items.TorrentListItem

/**
 * Every callback has a default, so implementers override only what they need; long-click defaults
 * return false, leaving the event unconsumed.
 */
interface DashboardListener {
    fun onVideoClick(view: TorrentListItem ,position: Int) {}
    fun onFolderClick(view: FolderViewData, position: Int) {}
    fun onVideoLongClick(view: TorrentListItem, position: Int): Boolean { return false }
    fun onFolderLongClick(view: FolderViewData, position: Int): Boolean { return false }
    fun onSectionAction(view: DashboardTorrentInfoViewData){}
    fun onVideoOptionsClick(view: TorrentListItem, position: Int, anchor: View){}
    fun onPinnedFolderClick(view: FolderItem, position: Int) {}
    fun onPinnedFolderLongClick(item: FolderItem, position: Int): Boolean {return false }
}
