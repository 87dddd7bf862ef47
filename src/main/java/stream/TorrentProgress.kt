/*
 * from maps a StreamStatus field by field: bufferProgress to progress, downloadSpeed into
 * statusResId, and seeds into peers.
 */
package stream

import com.github.se_bastiaan.torrentstream.StreamStatus

/**
 * Buffering progress of a torrent stream as the buffering dialog shows it: buffered percent,
 * download speed (bytes/s) and peers.
 */
data class TorrentProgress(
    val progress: Int,
    val statusResId: Int,
    val peers: Int
) {
    companion object {
        fun from(status: StreamStatus) = TorrentProgress(
            progress = status.bufferProgress,
            statusResId = status.downloadSpeed,
            peers = status.seeds
        )
    }
}
