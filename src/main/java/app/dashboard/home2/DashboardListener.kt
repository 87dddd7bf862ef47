/*
 * Declares the callbacks dashboard rows call for clicks, long clicks, option menus and section
 * actions on videos, folders and pinned folders. Every method has a default body, so implementers
 * override only what they use, and long-click defaults return false.
 */
package app.dashboard.home2

import android.view.View
import dashboard.items.DashboardTorrentInfoViewData
import dashboard.items.PinnedFolderViewData
import dashboard.items.FolderViewData
import dashboard.items.VideoViewData

interface DashboardListener {
    fun onVideoClick(view: VideoViewData ,position: Int) {}
    fun onFolderClick(view: FolderViewData, position: Int) {}
    fun onVideoLongClick(view: VideoViewData, position: Int): Boolean { return false }
    fun onFolderLongClick(view: FolderViewData, position: Int): Boolean { return false }
    fun onSectionAction(view: DashboardTorrentInfoViewData){}
    fun onVideoOptionsClick(view: VideoViewData, position: Int, anchor: View){}
    fun onPinnedFolderClick(view: PinnedFolderViewData, position: Int) {}
    fun onPinnedFolderLongClick(item: PinnedFolderViewData, position: Int): Boolean {return false }
}
