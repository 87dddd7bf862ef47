/*
 * Distinguishes NORMAL from TORRENT entries; the enum declares no other values.
 */
package com.gallavo.torrentplayer.dashboard.mybox.download.adapter

enum class DownloadItemType {
    NORMAL, TORRENT
}
