/*
 * Stand-in for jlibtorrent's TorrentStatus (jlibtorrent is not served): transfer figures of a
 * torrent.
 */
package com.obmerix.jlibtorrent;

public class TorrentStatus {
    private final float progress;
    private final int downloadRate;
    private final int uploadRate;
    private final long totalDone;
    private final int numPeers;
    private final long totalWanted;

    public TorrentStatus(float progress, int downloadRate, int uploadRate, long totalDone, int numPeers,
                         long totalWanted) {
        this.progress = progress;
        this.downloadRate = downloadRate;
        this.uploadRate = uploadRate;
        this.totalDone = totalDone;
        this.numPeers = numPeers;
        this.totalWanted = totalWanted;
    }

    /** True once every wanted piece is downloaded. */
    public boolean isFinished() {
        // Derived from progress here; libtorrent reports finished on its own, and its progress can
        // also measure other tasks such as checking files.
        return progress >= 1f;
    }

    /** Bytes of the files chosen for download. */
    public long totalWanted() {
        return totalWanted;
    }

    /** 0..1 */
    public float progress() {
        return progress;
    }

    /** Bytes per second. */
    public int downloadRate() {
        return downloadRate;
    }

    /** Bytes per second. */
    public int uploadRate() {
        return uploadRate;
    }

    public long totalDone() {
        return totalDone;
    }

    public int numPeers() {
        return numPeers;
    }
}
