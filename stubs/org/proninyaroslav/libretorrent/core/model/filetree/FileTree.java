/*
 * Stand-in for LibreTorrent's FileTree (LibreTorrent is not served): the folders and files of a
 * torrent's content as a tree. Children keep their insertion order and are found by name; a
 * folder's size is the sum of what it holds.
 */
package org.proninyaroslav.libretorrent.core.model.filetree;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FileTree<F extends FileTree<F>> implements FileNode<F> {

    /** Name of the root node, which stands for the torrent itself. */
    public static final String ROOT = "/";

    protected final int index;
    protected final String name;
    protected final long size;
    protected final Type type;
    protected final F parent;
    protected final Map<String, F> children = new LinkedHashMap<>();

    /** A node with no file index (folders and the root). */
    public FileTree(String name, long size, Type type) {
        this(-1, name, size, type, null);
    }

    public FileTree(String name, long size, Type type, F parent) {
        this(-1, name, size, type, parent);
    }

    public FileTree(int index, String name, long size, Type type, F parent) {
        this.index = index;
        this.name = name;
        this.size = size;
        this.type = type;
        this.parent = parent;
    }

    /** The file's index in the torrent, -1 for a folder. */
    public int getIndex() {
        return index;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Type getType() {
        return type;
    }

    public boolean isFile() {
        return type == Type.FILE;
    }

    /** A file's length; for a folder the total of its files. */
    @Override
    public long getSize() {
        if (isFile()) return size;
        long total = 0;
        for (F child : children.values()) total += child.getSize();
        return total;
    }

    public F getParent() {
        return parent;
    }

    public void addChild(F node) {
        children.put(node.getName(), node);
    }

    public boolean contains(String name) {
        return children.containsKey(name);
    }

    public F getChild(String name) {
        return children.get(name);
    }

    public List<F> getChildren() {
        return new ArrayList<>(children.values());
    }

    public int getChildrenCount() {
        return children.size();
    }

    /** Folders before files, then by name. */
    @Override
    public int compareTo(F other) {
        if (isFile() != other.isFile()) return isFile() ? 1 : -1;
        return name.compareToIgnoreCase(other.getName());
    }

    @Override
    public String toString() {
        return (isFile() ? "file " : "dir ") + name + " (" + getSize() + " B)";
    }
}
