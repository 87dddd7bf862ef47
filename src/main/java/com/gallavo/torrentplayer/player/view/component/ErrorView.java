/*
 * Overlay shown when playback fails, with a retry button that hides it and replays through the
 * attached controller. It appears on the error play state, disappears on idle, and keeps its
 * current visibility for any other value. Its touch handling keeps the parent from taking taps but
 * gives drags back once they pass the touch slop. The error image is shown only in the normal
 * screen state, not in full screen.
 */
package com.gallavo.torrentplayer.player.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gallavo.torrentplayer.player.R;

import v4.ControlComponent;
import v4.ControlUtils;
import v4.ControlWrapper;

/**
 * 播放出错时显示的界面
 */
public class ErrorView extends LinearLayout implements ControlComponent {

    /**
     * Set by attach; the retry button calls it directly, so it must be attached before the button
     * is used.
     */
    public ControlWrapper controller;
    public ImageView errorImageView;

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_error_view, this, true);
        errorImageView = findViewById(R.id.image_error);
        findViewById(R.id.status_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the overlay before asking the controller to replay with the argument
                // false.
                setVisibility(GONE);
                controller.replay(false);
            }
        });
        setClickable(true);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        this.controller = controlWrapper;
    }

    /**
     * Position of the last ACTION_DOWN, used to measure how far a later move has travelled.
     */
    public float downX;
    public float downY;

    /**
     * On down, the parent is told not to intercept, so this view receives the gesture. Once a move
     * goes past the touch slop on either axis, the parent may intercept again. With a slop of 8
     * pixels, a move 5 right and 3 down stays here, while a move 12 right is handed back. The
     * event is then dispatched as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                downX = ev.getX();
                downY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float absDeltaX = Math.abs(ev.getX() - downX);
                float absDeltaY = Math.abs(ev.getY() - downY);
                if (absDeltaX > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        || absDeltaY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Only -1 and 0 are handled; any other state leaves the visibility as it is.
        switch (playState) {
            // 播放出错
            case -1: {
                bringToFront();
                setVisibility(VISIBLE);
                break;
            }
            // 空闲
            case 0:{
                setVisibility(GONE);
                break;
            }
        }
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        // Screen states other than 10 and 11 leave the image as it is.
        switch (screenState) {
            // 普通
            case 10:
                errorImageView.setVisibility(VISIBLE);
                break;
            // 全屏
            case 11:
                errorImageView.setVisibility(GONE);
                break;
        }
    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public void onVisibilityChanged(boolean isChecked, Animation animation) {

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
