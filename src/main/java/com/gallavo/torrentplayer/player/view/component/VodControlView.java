/*
 * Draws the bottom control bar of a video player over a ControlWrapper: play/pause, 10-second
 * rewind and forward, lock, previous/next, a seek bar with a thin bottom progress bar, a
 * scale-type button, and a subtitle view. The player calls attach first, then pushes state,
 * visibility, lock and progress changes in through the ControlComponent callbacks. Clicks and
 * seek-bar drags flow back out as calls on the same ControlWrapper. The seeking flag is the state
 * they share: setProgress skips its updates while a drag is in progress. Subtitle cues and their
 * style are read from the settings held by PlayerManager.
 */
package com.gallavo.torrentplayer.player.view.component;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.gallavo.torrentplayer.player.R;
import com.gallavo.torrentplayer.player.base.PlayerManager;

import java.util.ArrayList;
import java.util.List;

import a5.ActivityUtils;
import controls.PlayerControlListener;
import logging.Logger;
import app.data.mapper.SubtitleSettingViewData;
import v4.ControlComponent;
import v4.ControlWrapper;

public class VodControlView extends LinearLayout implements ControlComponent,
        View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    // Each row: icon, screen scale type, label
    public static final int[][] SCALE_TYPES = new int[][]{
            new int[]{R.drawable.ic_fullscreen, 0, R.string.control_scale_type_fit_to_screen},
            new int[]{R.drawable.ic_stretch, 3, R.string.control_scale_type_stretch},
            new int[]{R.drawable.ic_crop, 5, R.string.control_scale_type_crop},
            new int[]{R.drawable.ic_100_percent, 4, R.string.control_scale_type_100}
    };
    /**
     * Row index into SCALE_TYPES for the current mode; attach syncs it to the player's scale type,
     * and switchScaleType advances it.
     */
    public int scaleIndex = 0;
    public ImageView fullScreenButton;
    public ImageView playButton;
    public ConstraintLayout bottomContainer;

    public SeekBar seekBar;
    public TextView totalTimeText;
    public TextView currentTimeText;
    public ImageView rewindButton;
    public ImageView forwardButton;
    public ImageView lockButton;
    public ImageView nextButton;
    public ImageView prevButton;
    public ProgressBar bottomProgress;
    public SubtitleView subtitleView;
    public TextView scaleTypeText;

    public ControlWrapper player;
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch, so player-driven progress
     * updates do not move the thumb out from under the user's finger.
     */
    public boolean seeking;
    /**
     * May stay null; next and previous clicks then do nothing beyond restarting the fade-out.
     */
    public PlayerControlListener controlListener;

    public VodControlView(Context context) {
        super(context);
        init();
    }

    public VodControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VodControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public int getLayoutId() {
        return R.layout.dkplayer_layout_vod_control_view;
    }

    private void init() {
        setVisibility(VISIBLE);
        // The layout must be inflated into this view before any findViewById below, or every
        // lookup returns null.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        fullScreenButton = findViewById(R.id.full_screen);
        fullScreenButton.setOnClickListener(this);
        bottomContainer = findViewById(R.id.bottom_container);
        seekBar = findViewById(R.id.seek_bar);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeText = findViewById(R.id.text_total_time);
        currentTimeText = findViewById(R.id.text_curr_time);
        playButton = findViewById(R.id.button_play);
        playButton.setOnClickListener(this);
        rewindButton = findViewById(R.id.button_rewind);
        rewindButton.setOnClickListener(this);
        forwardButton = findViewById(R.id.button_forward);
        forwardButton.setOnClickListener(this);
        lockButton = findViewById(R.id.button_lock);
        lockButton.setOnClickListener(this);
        nextButton = findViewById(R.id.next);
        nextButton.setOnClickListener(this);
        prevButton = findViewById(R.id.prev);
        prevButton.setOnClickListener(this);
        bottomProgress = findViewById(R.id.bottom_progress);
        subtitleView = findViewById(R.id.view_subtitle);
        scaleTypeText = findViewById(R.id.text_scale_type);
        ConstraintLayout parent = findViewById(R.id.layout_root);
        // On API 22 and lower the seek bar's height is switched to wrap content instead of the
        // layout value.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1){
            seekBar.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Runs last because it writes to subtitleView, which is only found above.
        applySubtitleStyle();
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // States -1, 1, 2 and 8 only hide the bar; 0 and 5 also zero both bars so a later start
        // begins empty. 3 marks the play button selected and starts progress polling, while 6 and
        // 7 take the selection from isPlaying().
        switch (playState) {
            case -1:
            case 1:
            case 2:
            case 8:
                bottomContainer.setVisibility(GONE);
                break;
            case 0:
            case 5:
                bottomContainer.setVisibility(GONE);
                bottomProgress.setProgress(0);
                bottomProgress.setSecondaryProgress(0);
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                break;
            case 3:
                playButton.setSelected(true);
                if (player != null) player.startProgress();
                break;
            case 4:
                playButton.setSelected(false);
                break;
            case 6:
            case 7:
                if (player != null) {
                    playButton.setSelected(player.isPlaying());
                    player.startProgress();
                }
                break;
        }
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        // Only 10 and 11 change the button's selected state; any other screen state is ignored.
        switch (screenState) {
            case 10:
                fullScreenButton.setSelected(false);
                break;
            case 11:
                fullScreenButton.setSelected(true);
                break;
        }
    }

    @Override
    public void attach(ControlWrapper player) {
        this.player = player;
        // Keeps the icon in step with whatever scale type the player already uses, so the first
        // switchScaleType click moves to the row after it.
        scaleIndex = indexOfScaleType(player.getScreenScaleType());
        refreshScaleIcon();
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // Showing makes the whole view visible and animates it. Hiding only hides and animates the
        // bottom container, so the view itself, with the bottom progress and subtitles, stays
        // visible.
        if (isVisible) {
            setVisibility(VISIBLE);
            bottomContainer.setVisibility(VISIBLE);
            if (anim != null) {
                startAnimation(anim);
            }
        } else {
            bottomContainer.setVisibility(GONE);
            if (anim != null) {
                bottomContainer.startAnimation(anim);
            }
        }
    }

    @Override
    public void setProgress(int duration, int position) {
        // During a drag the thumb belongs to the user; onStopTrackingTouch restarts progress once
        // the seek is sent.
        if (seeking) return;
        if (seekBar != null) {
            if (duration > 0) {
                seekBar.setEnabled(true);
                // Scales position into the bar's range: duration 200000, position 50000 and a max
                // of 1000 give 250. The double math keeps the product from overflowing int.
                int pos = (int) (position * 1.0 / duration * seekBar.getMax());
                seekBar.setProgress(pos);
                bottomProgress.setProgress(pos);
            } else {
                // A duration of zero or less disables dragging and leaves the progress as it was,
                // but buffered and time texts are still updated below.
                seekBar.setEnabled(false);
            }
            int percent = player.getBufferedPercentage();
            // Buffering at 95 percent or more fills the secondary bar; otherwise the percentage is
            // multiplied by 10, so 40 percent gives 400.
            if (percent >= 95) {
                seekBar.setSecondaryProgress(seekBar.getMax());
                bottomProgress.setSecondaryProgress(bottomProgress.getMax());
            } else {
                seekBar.setSecondaryProgress(percent * 10);
                bottomProgress.setSecondaryProgress(percent * 10);
            }
        }
        if (totalTimeText != null)
            totalTimeText.setText(ActivityUtils.formatTime(duration));
        if (currentTimeText != null)
            currentTimeText.setText(ActivityUtils.formatTime(position));
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking hides the controls and unlocking shows them; the bottom progress is hidden on
        // unlock because the full seek bar is back.
        onVisibilityChanged(!isLocked, null);
        if (!isLocked) {
            bottomProgress.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.full_screen:
                switchScaleType();
                break;
            case R.id.button_play:
                player.togglePlay();
                break;
            case R.id.button_rewind:
                // Rewind clamps at zero: a position of 4000 gives -6000, so the seek goes to 0.
                // Forward has no upper clamp.
                long current = player.getCurrentPosition();
                long backward = current - (10 * 1000);
                player.seekTo(backward > 0 ? backward : 0);
                break;
            case R.id.button_forward:
                long current1 = player.getCurrentPosition();
                long forward = current1 + (10 * 1000);
                player.seekTo(forward);
                break;
            case R.id.button_lock:
                player.toggleLockState();
                break;
            case R.id.next:
                if (controlListener != null) {
                    controlListener.next();
                }
                break;
            case R.id.prev:
                if (controlListener != null) {
                    controlListener.previous();
                }
                break;
        }
        // Every click restarts the auto-hide timer. The player must be attached first, since this
        // and the cases above call it without a null check.
        player.startFadeOut();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // setProgress also moves the seek bar from code; only user drags should change the time
        // text.
        if (!fromUser) {
            return;
        }

        long duration = player.getDuration();
        // duration is a long, so the product does not overflow: 600000 ms at progress 500 of 1000
        // shows 300000.
        long newPosition = (duration * progress) / this.seekBar.getMax();
        if (currentTimeText != null)
            currentTimeText.setText(ActivityUtils.formatTime((int) newPosition));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seeking = true;
        player.stopProgress();
        player.stopFadeOut();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Computes the target the same way as onProgressChanged, then clears seeking before
        // startProgress so the next update is not skipped.
        long duration = player.getDuration();
        long newPosition = (duration * seekBar.getProgress()) / this.seekBar.getMax();
        player.seekTo((int) newPosition);
        seeking = false;
        player.startProgress();
        player.startFadeOut();
    }

    @Override
    public void onDataChanged(Object subtitle) {
        // Anything that is not a List is ignored and the cues on screen stay as they are.
        if (!(subtitle instanceof List)) return;
        List<Cue> currentSubtitles = new ArrayList<>();
        List<Cue> subs = (List<Cue>) subtitle;
        SubtitleSettingViewData listener = PlayerManager.findInstance().getListener();

        if (listener != null) {
            for (Cue item : subs) {
                // Each cue is rebuilt with the user's alignment, anchor and vertical position,
                // using line type 0. Without saved settings the cues pass through unchanged.
                currentSubtitles.add(item.buildUpon()
                        .setTextAlignment(
                                listener.getAlignmentLayout()
                        )
                        .setPositionAnchor(
                                listener.getAlignmentIndex()
                        )
                        .setLine(
                                listener.getVerticalPosition(),
                                0
                        )
                        .build());
            }
        } else {
            currentSubtitles.addAll(subs);
        }
        this.subtitleView
                .setCues(
                        currentSubtitles
                );
    }

    public void setControlListener(PlayerControlListener controlListener) {
        this.controlListener = controlListener;
    }

    public final void applySubtitleStyle() {
        SubtitleSettingViewData listener = PlayerManager.findInstance().getListener();
        // Without saved settings the subtitle view keeps its current style and text size.
        if (listener == null) return;
        // Edge type 2 draws a drop shadow, 0 none
        CaptionStyleCompat compat = new CaptionStyleCompat(listener.getTextColor(),
                listener.getBackgroundColor(),
                Color.TRANSPARENT,
                listener.isShadow() ? 2 : 0,
                -15066855,
                listener.getTypeface());
        // A fixed size in SP overrides the view's own size scaling, so the user's chosen size is
        // used as is.
        this.subtitleView.setFixedTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                listener.getTextSize()
        );
        this.subtitleView.setStyle(compat);
    }

    public void setBottomProgressVisible(boolean visible, Animation anim) {
        if (visible) {
            bottomProgress.setVisibility(VISIBLE);
            if (anim != null) {
                bottomProgress.startAnimation(anim);
            }
        } else {
            // Hiding only animates when the bar was visible, so repeated hide calls do not replay
            // the fade.
            if (bottomProgress.getVisibility() == VISIBLE) {
                bottomProgress.setVisibility(GONE);
                if (anim != null) {
                    bottomProgress.startAnimation(anim);
                }
            }
        }
    }

    /**
     * Static accessor used by the anonymous animation listener to reach scaleTypeText on this
     * instance.
     */
    public static TextView getScaleTypeText(VodControlView VodControlView) {
        return VodControlView.scaleTypeText;
    }

    /**
     * Cycles the rows 0, 1, 2, 3 and back to 0, applying the row's icon, scale type and label
     * together. The label then fades out over one second and is set to GONE when the animation
     * ends. Does nothing before attach. Any exception is logged and reported to Crashlytics rather
     * than thrown.
     */
    public final void switchScaleType() {
        if (player == null) return;
        try {
            if (scaleIndex < SCALE_TYPES.length - 1) {
                scaleIndex = scaleIndex + 1;
            } else {
                scaleIndex = 0;
            }
            fullScreenButton.setImageDrawable(ContextCompat.getDrawable(getContext(), SCALE_TYPES[scaleIndex][0]));
            player.setScreenScaleType(SCALE_TYPES[scaleIndex][1]);
            scaleTypeText.setText(SCALE_TYPES[scaleIndex][2]);
            scaleTypeText.setVisibility(VISIBLE);
            Animation anim = new AlphaAnimation(1.0f, 0f);
            anim.setDuration(1000L);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) { }
                @Override
                public void onAnimationEnd(Animation animation) {
                    getScaleTypeText(VodControlView.this).setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) { }
            });
            scaleTypeText.startAnimation(anim);
        } catch (Exception e) {
            Logger.error(e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    public final void refreshScaleIcon() {
        fullScreenButton.setImageDrawable(ContextCompat.getDrawable(getContext(), SCALE_TYPES[scaleIndex][0]));
    }

    /**
     * Compares scaleType against every entry of each row, not just the scale-type column, and
     * returns the first row with a match. For example, 5 finds row 2 if no earlier entry equals 5.
     * With no match it falls back to row 0.
     */
    public final int indexOfScaleType(int scaleType) {
        for (int i = 0; i < SCALE_TYPES.length; i++) {
            for (int j = 0; j < SCALE_TYPES[i].length; j++) {
                if (SCALE_TYPES[i][j] == scaleType) return i;
            }
        }
        return 0;
    }

    @Override
    public void onCastVisibilityChanged(boolean isVisible) {
        // Hidden while casting; INVISIBLE keeps the view's layout space.
        setVisibility(isVisible ? INVISIBLE : VISIBLE);
    }

    @Override
    public View getView() {
        return this;
    }
}
