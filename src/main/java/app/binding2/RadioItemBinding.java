/*
 * Abstract binding for one radio list row that holds its layout and radio button, with a DateItem
 * field that a subclass's setter fills before a rebind.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;

import model.DateItem;

public abstract class RadioItemBinding extends ViewDataBinding {
    public DateItem dateItem;
    public final LinearLayout layout;
    public final RadioButton radioButton;

    public RadioItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layout, RadioButton radioButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
        this.radioButton = radioButton;
    }
}
