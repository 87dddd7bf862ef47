/*
 * Abstract binding for a detail info layout that exposes its title, value, label and hint text
 * views and holds a StateViewModel, which subclasses assign through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import viewstate.StateViewModel;

public abstract class DetailInfoBinding extends ViewDataBinding {
    /**
     * Stays null until a subclass's setViewModel assigns it.
     */
    public StateViewModel mViewModel;

    public DetailInfoBinding(Object object, View view, int i, TextView textView, LinearLayout linearLayout, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        super(object, view, i);
        this.titleView = textView;
        this.valueView = textView2;
        this.labelView = textView4;
        this.hintView = textView6;
    }

    public abstract void setViewModel(StateViewModel stateViewModel);

    public final TextView titleView;
    public final TextView valueView;
    public final TextView labelView;
    public final TextView hintView;

}
