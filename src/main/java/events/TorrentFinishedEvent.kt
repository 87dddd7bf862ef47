/*
 * Carries the finished torrent's info; hash reads its info hash on each access.
 */
package events

import torrent.TorrentInfo

/**
 * Posted on the EventBus when a torrent has all its data.
 */
class TorrentFinishedEvent(val torrentInfo: TorrentInfo) {

    val hash: String
        get() = torrentInfo.infoHash
}
