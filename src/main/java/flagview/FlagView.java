package flagview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.FadeUtils;
import com.skydoves.colorpickerview.flag.FlagMode;

public abstract class FlagView extends RelativeLayout {

    public boolean flipAble;
    public FlagMode flagMode;

    protected FlagView(Context context) {
        super(context);
    }

    /**
     * attaches the colorPickerView.
     *
     * @param colorPickerView : ColorPickerView .
     */
    public abstract void attach(ColorPickerView colorPickerView);

    /**
     * hides this whole flagView.
     */
    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * returns the flipAble of this flagViews.
     *
     * @return boolean : flipAble.
     */
    public boolean isFlipAble() {
        return flipAble;
    }

    /**
     * handles OnTouchEvents for an animation depending to the flagMode.
     *
     * @param event : MotionEvent .
     */
    public void handleTouch(MotionEvent event) {
        // LAST hides the flag while the finger is down or moving and shows it on release. FADE
        // fades the flag out on press and in on release instead.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getFlagMode() == FlagMode.LAST) {
                    hide();
                } else if (getFlagMode() == FlagMode.FADE) {
                    FadeUtils.fadeOut(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (getFlagMode() == FlagMode.LAST) {
                    hide();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (getFlagMode() == FlagMode.LAST) {
                    show();
                } else if (getFlagMode() == FlagMode.FADE) {
                    FadeUtils.fadeIn(this);
                }
                // Runs for every mode on release, so the flag ends up visible even when flagMode
                // is null or neither LAST nor FADE.
                show();
                break;
            default:
                // Cancel, extra pointers and any other action also leave the flag visible, so an
                // interrupted gesture does not keep it hidden.
                show();
                break;
        }
    }

    /**
     * shows this whole flagView.
     */
    public void show() {
        setVisibility(View.VISIBLE);
    }

    /**
     * returns the flagMode of this flagView.
     *
     * @return flagMode : FlagMode.
     */
    public FlagMode getFlagMode() {
        return this.flagMode;
    }

    /**
     * sets the FlagMode of this flagView.
     *
     * @param flagMode : FlagMode .
     */
    public void setFlagMode(FlagMode flagMode) {
        this.flagMode = flagMode;
    }

    /**
     * sets the flipAble of this flagView.
     *
     * @param flipAble : Flip is Able to boolean.
     */
    public void setFlipAble(boolean flipAble) {
        this.flipAble = flipAble;
    }
}
