/*
 * Abstract binding for an input bar with an icon, title, hint and count text, an edit field and a
 * divider, plus an AddUrlViewModel that subclasses assign through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import addurl.AddUrlViewModel;

public abstract class SearchBarBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView hintView;
    public final TextView countView;
    public final EditText inputView;
    public final View divider;
    public AddUrlViewModel mViewModel;

    /**
     * The icon, the first three text views, the edit field and the divider are stored in argument
     * order.
     */
    public SearchBarBinding(Object object, View view, int i, ImageView imageView, TextView textView, TextView textView2, TextView textView3, EditText editText, View view2, TextView textView4, TextView textView5) {
        super(object, view, i);
        this.iconView = imageView;
        this.titleView = textView;
        this.hintView = textView2;
        this.countView = textView3;
        this.inputView = editText;
        this.divider = view2;
    }

    public abstract void setViewModel(AddUrlViewModel addUrlViewModel);

}
