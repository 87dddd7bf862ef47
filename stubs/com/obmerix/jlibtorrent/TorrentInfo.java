/*
 * Stand-in for jlibtorrent's TorrentInfo (jlibtorrent is not served): a torrent's metadata.
 */
package com.obmerix.jlibtorrent;

public class TorrentInfo {
    private final FileStorage files;

    public TorrentInfo(FileStorage files) {
        this.files = files;
    }

    public FileStorage files() {
        return files;
    }
}
