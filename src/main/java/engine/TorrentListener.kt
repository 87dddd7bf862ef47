/*
 * Base class for torrent-engine listeners, with empty default handlers so a subclass overrides
 * only the events it needs.
 */
package engine

/**
 * Callbacks of the torrent engine (torrent.TorrentEngine.addListener). Each does nothing unless
 * overridden. They run on the engine's own thread, not on the main thread.
 */
abstract class TorrentListener {

    /** A torrent was added for download; torrents the engine brings back at start don't count. */
    open fun onTorrentAdded(infoHash: String?) {}

    /**
     * All of a torrent's data is on disk. The torrent is still in the engine, so getTorrentInfo
     * answers for it until it is removed.
     */
    open fun onTorrentFinished(infoHash: String?) {}

    /**
     * Reports a failure for one torrent; both the hash and the exception may be null.
     */
    open fun onTorrentError(infoHash: String?, e: Exception?) {}
}
