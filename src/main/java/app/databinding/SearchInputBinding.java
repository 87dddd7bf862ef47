/*
 * Holds the views of a search input layout: a clear button, title, hint, text field, divider and
 * counter. It also carries the TextEditorViewModel that a concrete binding receives through
 * setModel.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.editor.TextEditorViewModel;

public abstract class SearchInputBinding extends ViewDataBinding {

    public final ImageView clearButton;

    public final TextView titleView;

    public final TextView hintView;

    public final EditText inputField;

    public final View dividerView;

    public final TextView counterView;

    public TextEditorViewModel model;

    public SearchInputBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView clearButton, TextView titleView, TextView hintView, EditText inputField, View dividerView, TextView counterView, TextView staticValueView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearButton = clearButton;
        this.titleView = titleView;
        this.hintView = hintView;
        this.inputField = inputField;
        this.dividerView = dividerView;
        this.counterView = counterView;
    }

    /**
     * Concrete bindings supply this setter, which is how a caller hands the view model to the
     * layout.
     */
    public abstract void setModel(TextEditorViewModel model);
}
