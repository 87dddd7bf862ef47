/*
 * Stand-in for TorrentStream-Android's StreamStatus (the library is not served): the progress a
 * stream reports to its listeners.
 */
package com.github.se_bastiaan.torrentstream;

public class StreamStatus {
    /** Downloaded part of the chosen file, 0..100. */
    public final float progress;
    /** Part of the buffer needed before playback, 0..100. */
    public final int bufferProgress;
    public final int seeds;
    /** Bytes per second. */
    public final int downloadSpeed;

    public StreamStatus(float progress, int bufferProgress, int seeds, int downloadSpeed) {
        this.progress = progress;
        this.bufferProgress = bufferProgress;
        this.seeds = seeds;
        this.downloadSpeed = downloadSpeed;
    }
}
