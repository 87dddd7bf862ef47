/*
 * Stand-in for TorrentStream-Android's Torrent (the library is not served): one torrent being
 * streamed, handed to the listeners once its metadata is known. The app chooses the file to stream
 * and calls startDownload; the stand-in stream server then watches that file's data.
 */
package com.github.se_bastiaan.torrentstream;

import com.obmerix.jlibtorrent.TorrentHandle;

import java.io.File;

public class Torrent {

    private final TorrentHandle torrentHandle;
    private final File saveLocation;
    private int selectedFileIndex = -1;
    private boolean downloading;

    public Torrent(TorrentHandle torrentHandle, File saveLocation) {
        this.torrentHandle = torrentHandle;
        this.saveLocation = saveLocation;
    }

    public TorrentHandle getTorrentHandle() {
        return torrentHandle;
    }

    /** The chosen file inside the save location, or null before one is chosen. */
    public File getVideoFile() {
        if (selectedFileIndex < 0 || torrentHandle == null || torrentHandle.torrentFile() == null) {
            return null;
        }
        return new File(saveLocation, torrentHandle.torrentFile().files().filePath(selectedFileIndex));
    }

    public void setSelectedFileIndex(int selectedFileIndex) {
        this.selectedFileIndex = selectedFileIndex;
    }

    public int getSelectedFileIndex() {
        return selectedFileIndex;
    }

    /**
     * Only sets a flag here; the library's startDownload prioritises the chosen file's pieces and
     * resumes the torrent.
     */
    public void startDownload() {
        downloading = true;
    }

    public boolean isDownloading() {
        return downloading;
    }
}
