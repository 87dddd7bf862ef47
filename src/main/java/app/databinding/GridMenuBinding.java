package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a six-cell grid menu. The cells are exposed as layouts so callers can attach their
 * own handlers.
 */
public abstract class GridMenuBinding extends ViewDataBinding {
    public final LinearLayout layoutOne;
    public final LinearLayout layoutTwo;
    public final LinearLayout layoutThree;
    public final LinearLayout layoutFour;
    public final LinearLayout layoutFive;
    public final LinearLayout layoutSix;
    public final TextView footerView;

    /**
     * Layouts are assigned in argument order, one to six, followed by the footer text.
     */
    public GridMenuBinding(Object object, View view, int i, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, TextView textView) {
        super(object, view, i);
        this.layoutOne = linearLayout;
        this.layoutTwo = linearLayout2;
        this.layoutThree = linearLayout3;
        this.layoutFour = linearLayout4;
        this.layoutFive = linearLayout5;
        this.layoutSix = linearLayout6;
        this.footerView = textView;
    }
}
