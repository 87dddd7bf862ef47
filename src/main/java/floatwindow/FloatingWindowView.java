/*
 * A FrameLayout shown as its own overlay window through WindowManager, 250dp wide with a 16:9
 * height and placed at the starting coordinates passed to the constructor. addToWindow and
 * removeFromWindow attach and detach it, checking attachment differently below API 19 and from API
 * 19 on. Dragging spans two touch callbacks that share viewX, viewY, downRawX and downRawY.
 * onInterceptTouchEvent records the touch-down point and claims the gesture once movement passes
 * the touch slop. onTouchEvent then moves the window so that the grabbed point follows the finger.
 */
package floatwindow;

import a5.ActivityUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.gallavo.torrentplayer.player.R;

/**
 * 创建悬浮视图的父布局。
 */
@SuppressLint("ViewConstructor")
public class FloatingWindowView extends FrameLayout {
    public WindowManager windowManager;

    public WindowManager.LayoutParams layoutParams;
    /**
     * Before the first touch these hold the window position passed to the constructor. From
     * ACTION_DOWN on, they hold the touch offset inside the view, with Y increased by the status
     * bar height, and onTouchEvent subtracts them from raw coordinates.
     */
    public int viewX;
    public int viewY;

    /**
     * Raw screen coordinates of the last ACTION_DOWN, used only to measure how far the finger has
     * moved since.
     */
    public int downRawX;
    public int downRawY;

    public FloatingWindowView(Context context, int initViewX, int initViewY) {
        super(context);

        viewX = initViewX;
        viewY = initViewY;
        initLayout();
    }

    /**
     * 将悬浮视图添加进 WindowManager 容器。
     */
    public boolean addToWindow() {
        // Returns false when there is no WindowManager or, from API 19, when the view is already
        // attached. Below API 19 it returns true whether or not a view was added, and false only
        // if addView throws.
        if (windowManager != null) {
            if (Build.VERSION.SDK_INT >= 19) {
                if (!isAttachedToWindow()) {
                    windowManager.addView(this, layoutParams);
                    return true;
                }
            } else {
                try {
                    ViewParent parent = getParent();
                    if (parent == null) {
                        windowManager.addView(this, layoutParams);
                    }
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 将悬浮视图从 WindowManager 容器中移除。
     */
    public boolean removeFromWindow() {
        // Mirrors addToWindow: removeViewImmediate detaches synchronously, and the return values
        // follow the same split by API level.
        if (windowManager != null) {
            if (Build.VERSION.SDK_INT >= 19) {
                if (isAttachedToWindow()) {
                    windowManager.removeViewImmediate(this);
                    return true;
                }
            } else {
                try {
                    ViewParent parent = getParent();
                    if (parent != null) {
                        windowManager.removeViewImmediate(this);
                    }
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 初始化布局。
     */
    private void initLayout() {
        // One dp of padding on every side, converted to pixels for the current display density.
        int padding = ActivityUtils.dpToPx(getContext(), 1);
        setPadding(padding, padding, padding, padding);

        initWindowParams();
    }

    /**
     * 初始化 WindowManager 容器参数。
     */
    private void initWindowParams() {
        windowManager =
                ActivityUtils.getWindowManager(getContext().getApplicationContext());

        layoutParams = new WindowManager.LayoutParams();

        // From Android O, windows drawn over other apps must use TYPE_APPLICATION_OVERLAY; older
        // releases use TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // FLAG_NOT_FOCUSABLE leaves key input with the window underneath, while touches inside
        // this window still arrive here.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.windowAnimations = R.style.FloatWindowAnimation;

        // Anchoring at start and top makes x and y offsets from the top-left corner, which is what
        // the drag arithmetic in onTouchEvent writes.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        int videoWidth = ActivityUtils.dpToPx(getContext(), 250);
        // Integer division keeps a 16:9 ratio: if 250dp converts to 500px, the height is 500*9/16
        // = 281px.
        int videoHeight = (videoWidth * 9) / 16;
        layoutParams.width = videoWidth;
        layoutParams.height = videoHeight;
        layoutParams.x = viewX;
        layoutParams.y = viewY;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        /* 拦截布局，在{@link #onTouchEvent}中处理按下后移动手指的事件。*/
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = (int) ev.getRawX();
                downRawY = (int) ev.getRawY();
                viewX = (int) ev.getX();
                /* 因为状态条的高度被算上，所以移动WindowManager容器内的View时，必须减去状态条的高度 */
                viewY = (int) (ev.getY() + ActivityUtils.getStatusBarHeight(getContext()));
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: with a touch slop of 16px, a 20px horizontal move returns true, so this
                // view takes the rest of the gesture from its children and later moves reach
                // onTouchEvent; smaller moves leave the touches to the children.
                float dx0 = Math.abs(ev.getRawX() - downRawX);
                float dy0 = Math.abs(ev.getRawY() - downRawY);
                if (dx0 > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        || dy0 > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: grabbing the view 40px from its left edge sets viewX to 40; a move to rawX 300
        // then places the window at x 260, keeping the grabbed point under the finger.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {

            int rawX = (int) event.getRawX();
            int rawY = (int) event.getRawY();

            layoutParams.x = rawX - viewX;
            layoutParams.y = rawY - viewY;

            windowManager.updateViewLayout(this, layoutParams);
        }

        // Every event, moves included, still goes to FrameLayout's own handling, whose result is
        // returned.
        return super.onTouchEvent(event);
    }
}
