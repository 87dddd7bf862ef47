/*
 * Events of a Download-tab torrent: Finished carries only the hash, while Removed carries the
 * whole TorrentInfo the torrent had.
 */
package torrent

/**
 * What happened to a torrent of the Download tab: it finished (all its data is on disk), or it was
 * removed from the engine.
 */
sealed class TorrentState {
    data class Finished(val hash: String) : TorrentState()
    data class Removed(val item: TorrentInfo) : TorrentState()
}
