// Stand-in for DKVideoPlayer's BaseVideoController (the library is not served; package v4 as the
// code names it): the layer over the video that hosts the control components, shows and hides
// them (with a fade-out timer), refreshes their progress while playing, and passes on the video
// view's state changes, lock state and subtitle cues.
package v4;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseVideoController extends FrameLayout implements VideoController {

    /** Playing (VideoView.STATE_PLAYING). */
    private static final int STATE_PLAYING = 3;
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PLAYBACK_COMPLETED = 5;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_BUFFERED = 7;

    protected ControlWrapper controlWrapper;
    protected final List<ControlComponent> components = new ArrayList<>();
    protected boolean showing;
    protected boolean locked;
    protected boolean casting;
    protected int fadeOutTime = 4000;
    protected int playState = STATE_IDLE;
    protected int playerState = 10;

    private final Runnable fadeOut = this::hide;

    private final Runnable progressUpdate = new Runnable() {
        @Override
        public void run() {
            int position = refreshProgress();
            if (controlWrapper != null && controlWrapper.isPlaying()) {
                // Next tick lines up with the next whole second of the media.
                postDelayed(this, 1000 - position % 1000);
            }
        }
    };
    private boolean progressRunning;

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Called by the video view when this controller is set on it. */
    public void setMediaPlayer(MediaPlayerControl player) {
        controlWrapper = new ControlWrapper(player, this);
        for (ControlComponent component : components) {
            component.attach(controlWrapper);
        }
    }

    public ControlWrapper getControlWrapper() {
        return controlWrapper;
    }

    /** Adds the components' views over the video, in the order given. */
    public void addControlComponent(ControlComponent... list) {
        for (ControlComponent component : list) {
            components.add(component);
            if (controlWrapper != null) {
                component.attach(controlWrapper);
            }
            View view = component.getView();
            if (view != null && view.getParent() == null) {
                addView(view);
            }
        }
    }

    public void removeAllControlComponent() {
        for (ControlComponent component : components) {
            removeView(component.getView());
        }
        components.clear();
    }

    public void setFadeOutTime(int fadeOutTime) {
        if (fadeOutTime > 0) this.fadeOutTime = fadeOutTime;
    }

    /** The video view's play state changed (VideoView.STATE_*). */
    public void setPlayState(int playState) {
        this.playState = playState;
        switch (playState) {
            case STATE_IDLE:
            case STATE_ERROR:
            case STATE_PLAYBACK_COMPLETED:
                locked = false;
                showing = false;
                stopProgress();
                removeCallbacks(fadeOut);
                break;
            case STATE_PLAYING:
            case STATE_BUFFERED:
                startProgress();
                break;
            case STATE_PAUSED:
                refreshProgress();
                break;
            default:
                break;
        }
        for (ControlComponent component : components) {
            component.onPlayStateChanged(playState);
        }
    }

    /** The video view's screen mode changed (10 normal, 11 full screen, 12 tiny). */
    public void setPlayerState(int playerState) {
        this.playerState = playerState;
        for (ControlComponent component : components) {
            component.onScreenStateChanged(playerState);
        }
    }

    public int getPlayState() {
        return playState;
    }

    public int getPlayerState() {
        return playerState;
    }

    /** Cues (or any data) from the video view, passed to every component. */
    public void setSubtitles(Object data) {
        for (ControlComponent component : components) {
            component.onDataChanged(data);
        }
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void show() {
        if (!showing) {
            showing = true;
            Animation anim = new AlphaAnimation(0f, 1f);
            anim.setDuration(300);
            for (ControlComponent component : components) {
                component.onVisibilityChanged(true, anim);
            }
        }
        startFadeOut();
    }

    @Override
    public void hide() {
        removeCallbacks(fadeOut);
        if (showing) {
            showing = false;
            Animation anim = new AlphaAnimation(1f, 0f);
            anim.setDuration(300);
            for (ControlComponent component : components) {
                component.onVisibilityChanged(false, anim);
            }
        }
    }

    @Override
    public void startFadeOut() {
        removeCallbacks(fadeOut);
        postDelayed(fadeOut, fadeOutTime);
    }

    @Override
    public void stopFadeOut() {
        removeCallbacks(fadeOut);
    }

    @Override
    public boolean isLocked() {
        return locked;
    }

    @Override
    public void setLocked(boolean locked) {
        this.locked = locked;
        for (ControlComponent component : components) {
            component.onLockStateChanged(locked);
        }
    }

    @Override
    public void startProgress() {
        if (progressRunning) return;
        progressRunning = true;
        post(progressUpdate);
    }

    @Override
    public void stopProgress() {
        progressRunning = false;
        removeCallbacks(progressUpdate);
    }

    /** Pushes the current position to the components; returns it (ms). */
    protected int refreshProgress() {
        if (controlWrapper == null) return 0;
        int position = (int) controlWrapper.getCurrentPosition();
        int duration = (int) controlWrapper.getDuration();
        for (ControlComponent component : components) {
            component.setProgress(duration, position);
        }
        return position;
    }

    /**
     * Always false in this stub, unlike DKVideoPlayer, whose controller reports a display cutout
     * it detected when cutout adaptation is on, so components here never move aside for a notch.
     */
    @Override
    public boolean hasCutout() {
        return false;
    }

    /**
     * Always 0 in this stub, unlike the library, which gives the measured height of the detected
     * cutout.
     */
    @Override
    public int getCutoutHeight() {
        return 0;
    }

    @Override
    public void setCast(boolean casting) {
        this.casting = casting;
        for (ControlComponent component : components) {
            component.onCastVisibilityChanged(casting);
        }
    }

    public boolean isCasting() {
        return casting;
    }

    /**
     * Back is consumed while locked (the controls show instead) and in full screen (which is left);
     * otherwise the activity handles it.
     */
    public boolean onBackPressed() {
        if (locked) {
            show();
            return true;
        }
        if (controlWrapper != null && controlWrapper.isFullScreen()) {
            Activity activity = scanForActivity(getContext());
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            controlWrapper.stopFullScreen();
            return true;
        }
        return false;
    }

    /** A tap shows the controls, or hides them when they are up. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (showing) {
                hide();
            } else {
                show();
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    protected static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
