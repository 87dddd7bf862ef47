/*
 * Stand-in for jlibtorrent's FileStorage (jlibtorrent is not served): the files of a torrent.
 */
package com.obmerix.jlibtorrent;

import java.util.List;

/**
 * Built from path and size lists, not libtorrent's native storage.
 */
public class FileStorage {
    private final List<String> paths;
    private final List<Long> sizes;

    public FileStorage(List<String> paths, List<Long> sizes) {
        this.paths = paths;
        this.sizes = sizes;
    }

    public int numFiles() {
        return paths.size();
    }

    public String fileName(int index) {
        String path = paths.get(index);
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public long fileSize(int index) {
        return sizes.get(index);
    }

    public String filePath(int index) {
        return paths.get(index);
    }
}
