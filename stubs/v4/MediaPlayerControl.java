// Stand-in for DKVideoPlayer's MediaPlayerControl (the library is not served; the code names its
// controller classes in package v4): what a controller may ask of the video view it controls.
package v4;

import android.graphics.Bitmap;

public interface MediaPlayerControl {
    void start();

    void pause();

    void resume();

    void release();

    /** Prepares the current media again; resetPosition starts it from the beginning. */
    void replay(boolean resetPosition);

    long getDuration();

    long getCurrentPosition();

    void seekTo(long pos);

    boolean isPlaying();

    int getBufferedPercentage();

    void startFullScreen();

    void stopFullScreen();

    boolean isFullScreen();

    void setScreenScaleType(int screenScaleType);

    int getScreenScaleType();

    void setSpeed(float speed);

    float getSpeed();

    void setLooping(boolean looping);

    /** The frame on screen, or null when nothing is rendered. */
    Bitmap doScreenShot();

    int getAudioSessionId();

    long getSubtitleOffset();

    void setSubtitleOffset(long offset);
}
