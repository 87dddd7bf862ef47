/*
 * Stand-in for jlibtorrent's TorrentHandle (jlibtorrent is not served; the app relocates it to
 * com.obmerix.jlibtorrent): a torrent in the session, with its name, status and metadata.
 */
package com.obmerix.jlibtorrent;

/**
 * Status is fixed at construction; jlibtorrent's status() queries the session each call.
 */
public class TorrentHandle {
    private final String name;
    private final TorrentInfo torrentInfo;
    private final TorrentStatus status;

    public TorrentHandle(String name, TorrentInfo torrentInfo, TorrentStatus status) {
        this.name = name;
        this.torrentInfo = torrentInfo;
        this.status = status;
    }

    public String name() {
        return name;
    }

    /** The metadata, or null while it is not known. */
    public TorrentInfo torrentFile() {
        return torrentInfo;
    }

    public TorrentStatus status() {
        return status;
    }
}
