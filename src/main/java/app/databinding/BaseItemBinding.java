/*
 * Abstract data-binding base for a file row that keeps the bound FileViewData, its list position
 * and the action listener as public fields for subclasses to set and read, plus the root
 * ConstraintLayout and title TextView passed in by the concrete binding's constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dashboard.items.FileViewData;
import app.listener.ItemActionListener;

public abstract class BaseItemBinding extends ViewDataBinding {
    public FileViewData video;
    public Integer position;
    public ItemActionListener listener;

    public final ConstraintLayout rootLayout;

    public final TextView titleText;

    public BaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ImageView imageFolder,
                              ConstraintLayout rootLayout,
                              TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }
}
