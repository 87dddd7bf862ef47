/*
 * Builds the player's overlay from fixed components and keeps it in step with playback. The
 * constructor creates each component once, and setPlayState adds a loading spinner for preparing
 * and buffering. Device orientation can drive full screen, and picture-in-picture and release undo
 * what the controller turned on. The inPictureInPicture flag stops show from bringing the controls
 * back while the small window is up.
 */
package com.gallavo.torrentplayer.player.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.gallavo.torrentplayer.player.view.component.CastView;
import com.gallavo.torrentplayer.player.view.component.CompleteView;
import com.gallavo.torrentplayer.player.view.component.ErrorView;
import com.gallavo.torrentplayer.player.view.component.TitleView;
import com.gallavo.torrentplayer.player.view.component.VodControlView;

import a5.ActivityUtils;
import app.data.mapper.MediaViewData;
import controls.MenuListener;
import controls.PlayerControlListener;
import v4.BaseVideoController;

/**
 * The player's controller: title bar (title, extras, menu), playback controls with subtitles,
 * completion and error screens, the cast overlay and a loading spinner, laid over the video.
 * The player screen hands it its menu and playlist listeners.
 */
public class StandardVideoController extends BaseVideoController {

    /**
     * These play-state values show the spinner and are compared with ==, so they must equal the
     * values the base controller passes to setPlayState; every other state hides the spinner.
     */
    private static final int STATE_PREPARING = 1;
    private static final int STATE_BUFFERING = 6;

    protected TitleView titleView;
    protected VodControlView vodControlView;
    protected CompleteView completeView;
    protected ErrorView errorView;
    protected CastView castView;
    protected ProgressBar loadingView;

    /**
     * Created on the first enable and reused afterwards; it stays null until auto rotate has been
     * turned on once.
     */
    private OrientationEventListener orientationListener;
    private boolean autoRotateEnabled;
    /**
     * True between onEnterPictureInPicture and onExitPictureInPicture; show reads it to stay
     * hidden.
     */
    private boolean inPictureInPicture;

    public StandardVideoController(Context context) {
        this(context, null);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandardVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        completeView = new CompleteView(context);
        errorView = new ErrorView(context);
        castView = new CastView(context);
        castView.setVisibility(GONE);
        vodControlView = new VodControlView(context);
        titleView = new TitleView(context);
        addControlComponent(completeView, errorView, castView, vodControlView, titleView);
        // The spinner is a plain child, not a control component, so in this class only
        // setPlayState changes its visibility; it starts hidden and sits centered.
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Menu actions go to the player screen, except the subtitle delay, which this controller
     * shows itself (in the title bar). Previous and next go to the control listener.
     */
    public void setListeners(MenuListener menuListener, PlayerControlListener controlListener) {
        // Wrapped so that one action stays here: the delay request goes to titleView, so hosts
        // that keep MenuListener's empty default still get the delay buttons; the other seven
        // actions are forwarded unchanged.
        titleView.setMenuListener(new MenuListener() {
            @Override public void showSubtitleSearch() { menuListener.showSubtitleSearch(); }

            @Override public void onClickMenuSubtitleBrowse() { menuListener.onClickMenuSubtitleBrowse(); }

            @Override public void showAudioTrack() { menuListener.showAudioTrack(); }

            @Override public void showDownloadChooser() { menuListener.showDownloadChooser(); }

            @Override public void showQualityChooser() { menuListener.showQualityChooser(); }

            @Override public void showEqualizer() { menuListener.showEqualizer(); }

            @Override public void showAddSubtitle() { menuListener.showAddSubtitle(); }

            @Override public void showSubtitleDelay() { titleView.showSubtitleDelay(); }
        });
        vodControlView.setControlListener(controlListener);
    }

    /** Shows or hides the subtitles drawn over the video. */
    public void setSubtitleEnabled(boolean enabled) {
        vodControlView.subtitleView.setVisibility(enabled ? VISIBLE : GONE);
    }

    /**
     * With auto rotate on, turning the device to landscape enters full screen and back to portrait
     * leaves it.
     */
    public void setAutoRotateEnabled(boolean enabled) {
        // The flag is stored first because the listener callback checks it; disabling keeps the
        // listener, so a later enable reuses it.
        autoRotateEnabled = enabled;
        if (enabled) {
            if (orientationListener == null) {
                orientationListener = new OrientationEventListener(getContext()) {
                    @Override
                    public void onOrientationChanged(int orientation) {
                        onDeviceOrientationChanged(orientation);
                    }
                };
            }
            orientationListener.enable();
        } else if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    private void onDeviceOrientationChanged(int orientation) {
        // Nothing happens when auto rotate is off, no player is attached, locked is set, or the
        // sensor reports ORIENTATION_UNKNOWN (-1, device lying flat).
        if (!autoRotateEnabled || controlWrapper == null || locked
                || orientation == OrientationEventListener.ORIENTATION_UNKNOWN) return;
        Activity activity = ActivityUtils.scanForActivity(getContext());
        if (activity == null) return;
        // Degrees from the sensor: 90 counts as landscape, 10 or 350 as portrait, and 45 or 200 as
        // neither. The bands between the ranges leave the screen as it is while the device is
        // tilted partway.
        boolean landscape = (orientation > 60 && orientation < 120) || (orientation > 240 && orientation < 300);
        boolean portrait = orientation < 20 || orientation > 340;
        // Each branch also checks the current full-screen state, so after the first reading, more
        // readings in the same range change nothing.
        if (landscape && !controlWrapper.isFullScreen()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            controlWrapper.startFullScreen();
        } else if (portrait && controlWrapper.isFullScreen()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            controlWrapper.stopFullScreen();
        }
    }

    /** The media now playing: its title, menu entries and cast details. */
    public void setMedia(MediaViewData media) {
        titleView.setMedia(media);
        castView.setMedia(media);
    }

    public CastView getCastView() {
        return castView;
    }

    public TitleView getTitleView() {
        return titleView;
    }

    public VodControlView getVodControlView() {
        return vodControlView;
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        // Example: state 6 shows the spinner, and the next state that is neither 1 nor 6 hides it
        // again.
        loadingView.setVisibility(playState == STATE_PREPARING || playState == STATE_BUFFERING
                ? VISIBLE : GONE);
    }

    /** Passes the current state to the components again and refreshes the equalizer mark. */
    public void refreshState() {
        // Both setters run again with the stored values, so the components and the spinner are
        // redrawn without a state change.
        setPlayerState(playerState);
        setPlayState(playState);
        titleView.refreshEqualizerState();
    }

    public void hideControls() {
        hide();
    }

    /** In the picture-in-picture window only the video shows; its actions come from the system. */
    public void onEnterPictureInPicture() {
        // Set before hide, so any show call during picture-in-picture returns at once.
        inPictureInPicture = true;
        hide();
        titleView.setVisibility(GONE);
        vodControlView.setVisibility(GONE);
        titleView.registerMediaReceiver();
    }

    public void onExitPictureInPicture() {
        // Cleared before show is called; otherwise the overridden show would still return early.
        inPictureInPicture = false;
        titleView.unregisterMediaReceiver();
        vodControlView.setVisibility(VISIBLE);
        show();
    }

    @Override
    public void show() {
        if (inPictureInPicture) return;
        super.show();
    }

    /** Stops the timers and listeners this controller started; the player itself is left alone. */
    public void release() {
        stopProgress();
        stopFadeOut();
        // Disabled but kept, so setAutoRotateEnabled(true) can enable it again.
        if (orientationListener != null) orientationListener.disable();
        titleView.unregisterMediaReceiver();
        castView.releaseCast();
    }

}
