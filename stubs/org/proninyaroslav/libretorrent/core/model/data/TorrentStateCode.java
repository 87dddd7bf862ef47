/*
 * Stand-in for LibreTorrent's TorrentStateCode (the library is not served): the states a torrent
 * is shown in.
 */
package org.proninyaroslav.libretorrent.core.model.data;

public enum TorrentStateCode {
    DOWNLOADING_METADATA,
    CHECKING,
    DOWNLOADING,
    PAUSED,
    FINISHED,
    SEEDING,
    ERROR
}
