// Stand-in for DKVideoPlayer's player abstraction (the library is not served): the engine a
// VideoView drives. Written from what VideoView and the ExoPlayer-backed player need; the real
// work is done by the subclass (exomedia.ExoMediaPlayer hands everything to ExoPlayer).
package com.dueeeke.videoplayer.player;

import android.view.TextureView;

import java.util.Map;

public abstract class AbstractPlayer {

    /** Buffering started (onInfo what). */
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    /** Buffering ended (onInfo what). */
    public static final int MEDIA_INFO_BUFFERING_END = 702;
    /** The first frames are out and playback runs (onInfo what). */
    public static final int MEDIA_INFO_RENDERING_START = 3;

    /** Events the engine reports back to its VideoView. */
    public interface PlayerEventListener {
        void onError();

        void onCompletion();

        void onInfo(int what, int extra);

        void onPrepared();

        void onVideoSizeChanged(int width, int height);
    }

    protected PlayerEventListener playerEventListener;

    public void setPlayerEventListener(PlayerEventListener listener) {
        this.playerEventListener = listener;
    }

    /** Builds the engine; called once after the components are attached. */
    public abstract void initPlayer();

    public abstract void setDataSource(String path, Map<String, String> headers);

    public abstract void prepareAsync();

    public abstract void start();

    public abstract void pause();

    public abstract void stop();

    /** Drops the prepared media so the engine can be prepared again. */
    public abstract void reset();

    public abstract boolean isPlaying();

    public abstract void seekTo(long time);

    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract int getBufferedPercentage();

    public abstract void setVideoView(TextureView textureView);

    public abstract void setVolume(float left, float right);

    public abstract void setLooping(boolean isLooping);

    public abstract void setSpeed(float speed);

    public abstract float getSpeed();

    public abstract int getAudioSessionId();
}
