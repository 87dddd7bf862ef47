// Stand-in for the Cast framework's remote media client (the framework needs Google Play services'
// cast module, which the Robolectric device lacks): the stand-in receiver's player. It keeps the
// loaded media, its state and position (which runs on while playing), the active text tracks and
// their style, and tells its callbacks of each change; it shows nothing.
package com.google.android.gms.cast.framework.media;

import android.os.SystemClock;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.TextTrackStyle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RemoteMediaClient {

    public abstract static class Callback {
        public void onStatusUpdated() {
        }
    }

    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();
    private MediaInfo mediaInfo;
    private int playerState = MediaStatus.PLAYER_STATE_IDLE;
    private long positionMs;
    private long positionSetAt;
    private long[] activeTrackIds = new long[0];
    private TextTrackStyle textTrackStyle;

    public void registerCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void unregisterCallback(Callback callback) {
        callbacks.remove(callback);
    }

    /**
     * State changes and callbacks happen at once, before this returns; the framework sends each
     * request to the receiver and reports the new status later.
     */
    public void load(MediaInfo mediaInfo, boolean autoplay, long playPosition) {
        this.mediaInfo = mediaInfo;
        activeTrackIds = new long[0];
        update(autoplay ? MediaStatus.PLAYER_STATE_PLAYING : MediaStatus.PLAYER_STATE_PAUSED, playPosition);
    }

    public void play() {
        if (mediaInfo != null) update(MediaStatus.PLAYER_STATE_PLAYING, getApproximateStreamPosition());
    }

    public void pause() {
        if (mediaInfo != null) update(MediaStatus.PLAYER_STATE_PAUSED, getApproximateStreamPosition());
    }

    public void seek(long position) {
        if (mediaInfo != null) update(playerState, position);
    }

    public void stop() {
        mediaInfo = null;
        update(MediaStatus.PLAYER_STATE_IDLE, 0);
    }

    public void setActiveMediaTracks(long[] trackIds) {
        activeTrackIds = trackIds.clone();
        notifyStatus();
    }

    public void setTextTrackStyle(TextTrackStyle style) {
        textTrackStyle = style;
        notifyStatus();
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public int getPlayerState() {
        return playerState;
    }

    public boolean isPlaying() {
        return playerState == MediaStatus.PLAYER_STATE_PLAYING;
    }

    /** The position, run on by the time played since it was last set; within the stream's length. */
    public long getApproximateStreamPosition() {
        long position = positionMs;
        if (isPlaying()) position += SystemClock.elapsedRealtime() - positionSetAt;
        long duration = mediaInfo == null ? 0 : mediaInfo.getStreamDuration();
        return duration > 0 ? Math.min(position, duration) : position;
    }

    private void update(int state, long position) {
        playerState = state;
        positionMs = Math.max(position, 0);
        positionSetAt = SystemClock.elapsedRealtime();
        notifyStatus();
    }

    private void notifyStatus() {
        for (Callback callback : callbacks) callback.onStatusUpdated();
    }
}
