/*
 * Stand-in for LibreTorrent's BencodeFileTree (LibreTorrent is not served): the file tree of a
 * torrent read from its metadata, where each file can be chosen for download. A folder counts as
 * chosen when every file under it is; choosing a folder chooses everything under it.
 */
package org.proninyaroslav.libretorrent.core.model.filetree;

public class BencodeFileTree extends FileTree<BencodeFileTree> {

    private boolean selected = true;

    public BencodeFileTree(String name, long size, Type type) {
        super(name, size, type);
    }

    public BencodeFileTree(String name, long size, Type type, BencodeFileTree parent) {
        super(name, size, type, parent);
    }

    public BencodeFileTree(int index, String name, long size, Type type, BencodeFileTree parent) {
        super(index, name, size, type, parent);
    }

    public boolean isSelected() {
        if (isFile()) return selected;
        if (children.isEmpty()) return selected;
        for (BencodeFileTree child : children.values()) {
            if (!child.isSelected()) return false;
        }
        return true;
    }

    /** Chooses (or leaves out) this file, or every file under this folder. */
    public void select(boolean check) {
        selected = check;
        for (BencodeFileTree child : children.values()) child.select(check);
    }

    /** Bytes of the chosen files under this node (the node itself when it is a file). */
    public long selectedFileSize() {
        if (isFile()) return selected ? size : 0;
        long total = 0;
        for (BencodeFileTree child : children.values()) total += child.selectedFileSize();
        return total;
    }
}
