/*
 * Overlay shown over the player when playback completes, offering replay and, in full screen, a
 * button to leave full screen. It hides itself at construction and on every play state other than
 * completed. The ControlWrapper passed to attach drives both buttons. Screen state changes toggle
 * the leave-full-screen button and, with a display cutout, move it by the cutout height in
 * landscape.
 */
package com.gallavo.torrentplayer.player.view.component;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import a5.ActivityUtils;

import com.gallavo.torrentplayer.player.R;

import v4.ControlComponent;
import v4.ControlUtils;
import v4.ControlWrapper;

/**
 * 播放结束时显示的界面
 */
public class CompleteView extends FrameLayout implements ControlComponent {

  /**
   * Set by attach; the click handlers call it directly, so attach must come before the overlay can
   * be clicked.
   */
  public ControlWrapper controller;
  public ImageView stopFullscreenView;

  public CompleteView(Context context) {
    this(context, null);
  }

  public CompleteView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CompleteView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setVisibility(GONE);
    LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_complete_view, this, true);
    findViewById(R.id.iv_replay).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Replays through the controller with the argument true.
        controller.replay(true);
      }
    });

    stopFullscreenView = findViewById(R.id.stop_fullscreen);
    stopFullscreenView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v ) {
        // Acts only in full screen and while the activity is not finishing: the activity is set to
        // portrait, then the controller leaves full screen.
        if (controller.isFullScreen()) {
          Activity activity = ActivityUtils.getActivity(getContext());
          if (activity != null && !activity.isFinishing()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            controller.stopFullScreen();
          }
        }
      }
    });
    // Being clickable, the overlay takes taps itself instead of letting them reach the views
    // beneath.
    setClickable(true);
  }

  @Override
  public void onPlayStateChanged(int playState) {
    // 5: 播放完成
    if (playState == 5) {
      setVisibility(VISIBLE);
      // The leave-full-screen button is offered only when the player is in full screen.
      stopFullscreenView.setVisibility(controller.isFullScreen() ? VISIBLE : GONE);
      bringToFront();
    } else {
      setVisibility(GONE);
    }
  }

  @Override
  public void onScreenStateChanged(int screenState) {
    try {
      // 11: 全屏, 10: 普通
      if(screenState == 11){
        stopFullscreenView.setVisibility(VISIBLE);
      } else if(screenState == 10){
        stopFullscreenView.setVisibility(GONE);
      }

      Activity activity = ActivityUtils.getActivity(getContext());
      // With a cutout, landscape moves the button right by the cutout height; for example, a
      // 90-pixel cutout gives a left margin of 90. Portrait and reverse landscape reset the margin
      // to 0, and other orientations leave it unchanged.
      if (activity != null && controller != null && controller.hasCutout()) {
        int orientation = activity.getRequestedOrientation();
        int padding = controller.getCutoutHeight();
        FrameLayout.LayoutParams lp = (LayoutParams) stopFullscreenView.getLayoutParams();
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
          lp.setMargins(0, 0, 0, 0);
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
          lp.setMargins(padding, 0, 0, 0);
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
          lp.setMargins(0, 0, 0, 0);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void attach(ControlWrapper controlWrapper) {
    this.controller = controlWrapper;
  }

  @Override
  public void onLockStateChanged(boolean isLocked) {

  }

  @Override
  public void onVisibilityChanged(boolean isChecked, Animation animation) {

  }

  @Override
  public void setProgress(int duration, int position) {

  }

  @Override
  public View getView() {
    return this;
  }

  @Override public void onDataChanged(Object data) {
    ControlUtils.onDataChanged(this,data);
  }

  @Override
  public void onCastVisibilityChanged(final boolean isVisible) {
    ControlUtils.onCastVisibilityChanged(this,isVisible);
  }
}
