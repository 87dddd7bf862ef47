// Stand-in for the Fetch2 download library: the notification actions the app's switch tables
// (app/fetch/support/NotificationSwitchMap) map to cases.
package com.tonyodev.fetch2

class DownloadNotification {
    enum class ActionType {
        PAUSE, RESUME, CANCEL, DELETE, RETRY,
        PAUSE_ALL, RESUME_ALL, CANCEL_ALL, DELETE_ALL, RETRY_ALL
    }
}
