/*
 * Stand-in for LibreTorrent's file-tree node contract (LibreTorrent is not served): a named entry of
 * a torrent's content, a folder or a file, with its size in bytes.
 */
package org.proninyaroslav.libretorrent.core.model.filetree;

public interface FileNode<F> extends Comparable<F> {

    enum Type { DIR, FILE }

    String getName();

    Type getType();

    long getSize();
}
