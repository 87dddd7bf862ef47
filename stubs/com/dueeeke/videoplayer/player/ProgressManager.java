// Stand-in for DKVideoPlayer's ProgressManager (the library is not served): where a VideoView
// keeps the playback position of each media, so playback resumes where it stopped.
package com.dueeeke.videoplayer.player;

public abstract class ProgressManager {

    /** Stores the position (ms) reached in the media known by key. */
    public abstract void saveProgress(String key, long progress);

    /** The position (ms) stored for key, 0 when none. */
    public abstract long getSavedProgress(String key);
}
