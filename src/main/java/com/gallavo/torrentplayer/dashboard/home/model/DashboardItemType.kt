/*
 * Names each kind of item the dashboard home screen distinguishes.
 */
package com.gallavo.torrentplayer.dashboard.home.model

enum class DashboardItemType {
    PINNED_FOLDER,
    FOLDER,
    VIDEO,
    BANNER,
    TITLE,
    LATEST_VIDEOS,
    TORRENT_INFO,
    AD
}
