// Stand-in for DKVideoPlayer's ControlWrapper (the library is not served; package v4 as the code
// names it): hands a component's calls to the video view (playback) or to the controller (its
// own state), so components know one object only.
package v4;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;

public class ControlWrapper implements MediaPlayerControl, VideoController {

    private final MediaPlayerControl player;
    private final VideoController controller;

    public ControlWrapper(MediaPlayerControl player, VideoController controller) {
        this.player = player;
        this.controller = controller;
    }

    @Override public void start() { player.start(); }

    @Override public void pause() { player.pause(); }

    @Override public void resume() { player.resume(); }

    @Override public void release() { player.release(); }

    @Override public void replay(boolean resetPosition) { player.replay(resetPosition); }

    @Override public long getDuration() { return player.getDuration(); }

    @Override public long getCurrentPosition() { return player.getCurrentPosition(); }

    @Override public void seekTo(long pos) { player.seekTo(pos); }

    @Override public boolean isPlaying() { return player.isPlaying(); }

    @Override public int getBufferedPercentage() { return player.getBufferedPercentage(); }

    @Override public void startFullScreen() { player.startFullScreen(); }

    @Override public void stopFullScreen() { player.stopFullScreen(); }

    @Override public boolean isFullScreen() { return player.isFullScreen(); }

    @Override public void setScreenScaleType(int screenScaleType) { player.setScreenScaleType(screenScaleType); }

    @Override public int getScreenScaleType() { return player.getScreenScaleType(); }

    @Override public void setSpeed(float speed) { player.setSpeed(speed); }

    @Override public float getSpeed() { return player.getSpeed(); }

    @Override public void setLooping(boolean looping) { player.setLooping(looping); }

    @Override public Bitmap doScreenShot() { return player.doScreenShot(); }

    @Override public int getAudioSessionId() { return player.getAudioSessionId(); }

    @Override public long getSubtitleOffset() { return player.getSubtitleOffset(); }

    @Override public void setSubtitleOffset(long offset) { player.setSubtitleOffset(offset); }

    /** Position to carry over (to a cast receiver, for instance): where playback stands now. */
    public long getSavePosition() { return player.getCurrentPosition(); }

    @Override public boolean isShowing() { return controller.isShowing(); }

    @Override public void show() { controller.show(); }

    @Override public void hide() { controller.hide(); }

    @Override public void startFadeOut() { controller.startFadeOut(); }

    @Override public void stopFadeOut() { controller.stopFadeOut(); }

    @Override public boolean isLocked() { return controller.isLocked(); }

    @Override public void setLocked(boolean locked) { controller.setLocked(locked); }

    @Override public void startProgress() { controller.startProgress(); }

    @Override public void stopProgress() { controller.stopProgress(); }

    @Override public boolean hasCutout() { return controller.hasCutout(); }

    @Override public int getCutoutHeight() { return controller.getCutoutHeight(); }

    @Override public void setCast(boolean casting) { controller.setCast(casting); }

    public void togglePlay() {
        if (isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    public void toggleLockState() {
        setLocked(!isLocked());
    }

    public void toggleShowState() {
        if (isShowing()) {
            hide();
        } else {
            show();
        }
    }

    /** Full screen turns the activity to landscape; leaving it turns it back to portrait. */
    public void toggleFullScreen(Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        if (isFullScreen()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            stopFullScreen();
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            startFullScreen();
        }
    }
}
