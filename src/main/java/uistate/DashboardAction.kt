/*
 * Messages the dashboard sends to its activity and tabs. The data classes carry the files, tab or
 * page position involved, and the objects name a plain navigation step with nothing to carry. The
 * file lists may be null, so a handler has to allow an event that names no files.
 */
package uistate

import com.gallavo.torrentplayer.dashboard.viewmodel.DashboardTab
import dashboard.items.FileViewData

/**
 * What happened on the dashboard, for the activity and the tabs to react to.
 */
sealed class DashboardAction {
    data class FavouritesChanged(val files: List<FileViewData>?, val removed: Boolean) : DashboardAction()
    data class FilesRemoved(val files: List<FileViewData>?) : DashboardAction()
    data class FileReplaced(val oldFile: FileViewData, val newFile: FileViewData) : DashboardAction()
    data class FileSelected(val file: FileViewData) : DashboardAction()
    data class FileOpened(val file: FileViewData) : DashboardAction()
    data class FileMenuOpened(val file: FileViewData) : DashboardAction()
    data class TabSelected(val tab: DashboardTab, val refresh: Boolean) : DashboardAction()
    data class PageSelected(val position: Int) : DashboardAction()
    object Home : DashboardAction()
    object Video : DashboardAction()
    object Stream : DashboardAction()
    object MyBox : DashboardAction()
    object Other : DashboardAction()
}
