/*
 * Builds a directory tree of BencodeFileTree nodes from a torrent's flat file list, together with
 * an array that gives each file's node by its index. buildTree walks the sorted paths and calls
 * createNode for every directory or file not yet present.
 */
package app.torrent.filetree;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import android.util.Pair;

import org.proninyaroslav.libretorrent.core.model.filetree.BencodeFileTree;
import org.proninyaroslav.libretorrent.core.model.filetree.FileNode;
import org.proninyaroslav.libretorrent.core.model.filetree.FileTree;

import torrent.TorrentFile;

public class TorrentFileTreeBuilder {

    /**
     * Builds a tree from the sorted file paths and returns the root with the file nodes by index.
     */
    public static Pair<BencodeFileTree, BencodeFileTree[]> buildTree(List<TorrentFile> files) {
        var root = new BencodeFileTree(FileTree.ROOT, 0,
                FileNode.Type.DIR);
        var filesNode = new BencodeFileTree[files.size()];
        // Sorting a copy leaves the caller's list untouched and orders the files by TorrentFile's
        // natural order.
        var listCopy = new ArrayList<>(files);
        Collections.sort(listCopy);
        var lastPath = "";
        var currentFolder = root;
        for (var file : listCopy) {
            String relativePath;
            // A path that starts with the previous file's directory (ignoring case) is walked from
            // the current folder using only its remainder; any other path is walked again from
            // root. E.g. after "a/b/x.txt", lastPath is "a/b/", so "a/b/y.txt" walks just "y.txt"
            // inside b, while "a/c/z.txt" walks a, c and z.txt from root and reuses the existing a
            // node.
            if (lastPath.isEmpty() ||
                    !file.getPath().regionMatches(true, 0, lastPath, 0, lastPath.length())) {
                relativePath = file.getPath();
                currentFolder = root;
            } else {
                relativePath = file.getPath().substring(lastPath.length());
            }
            var parts = relativePath.split(File.separator);
            lastPath = file.getPath().substring(0, file.getPath().length() -
                    parts[parts.length - 1].length());
            for (var i = 0; i < parts.length; i++) {
                if (!currentFolder.contains(parts[i])) {
                    var node = createNode(file.getIndex(), parts[i],
                            file.getLength(), currentFolder, i == parts.length - 1);
                    // getIndex is used directly as the array slot, so indices must run from 0 to
                    // size minus one. Directory nodes created along the way land here first and
                    // are then overwritten by the file node.
                    filesNode[file.getIndex()] = node;
                    currentFolder.addChild(node);
                }
                var child = currentFolder.getChild(parts[i]);
                // Moving only into directories leaves currentFolder at the file's parent for the
                // next file.
                if (!child.isFile()) {
                    currentFolder = child;
                }
            }
        }

        return Pair.create(root, filesNode);
    }

    public static BencodeFileTree createNode(int index, String name, long length, BencodeFileTree parent,
                                              boolean isFile) {
        if (isFile) {
            return new BencodeFileTree(index, name, length,
                    FileNode.Type.FILE, parent);
        } else {
            return new BencodeFileTree(name, 0, FileNode.Type.DIR, parent);
        }
    }
}
