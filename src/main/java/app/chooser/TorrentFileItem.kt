/*
 * Adapts a torrent file to ChooserItem. The title is the file name, and the subtitle is its byte
 * size formatted by NetworkUtils.
 */
package app.chooser

import app.utils.NetworkUtils
import models.ChooserItem

/**
 * A playable file of a torrent: its name, size (bytes) and index in the torrent.
 */
data class TorrentFileItem(
    val name: String,
    val size: Long,
    val index: Int
) : ChooserItem {
    override val title: String get() = name
    override val subtitle: String get() = NetworkUtils.formatBytes(size)
}
