/*
 * Stand-in for LibreTorrent's BencodeFileItem (LibreTorrent is not served): one file listed in a
 * torrent's metadata, with its path (folder names joined by '/', starting with the torrent's
 * folder for a multi-file torrent), its index in the torrent and its length.
 */
package org.proninyaroslav.libretorrent.core.model.data.metainfo;

public class BencodeFileItem {
    private final String path;
    private final int index;
    private final long size;

    public BencodeFileItem(String path, int index, long size) {
        this.path = path;
        this.index = index;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public int getIndex() {
        return index;
    }

    public long getSize() {
        return size;
    }
}
