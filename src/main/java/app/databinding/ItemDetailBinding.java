/*
 * Abstract base for an item-detail binding that holds only the detail item variable and passes the
 * view setup straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemDetailBinding extends ViewDataBinding {
    // variables
    public dashboard.items.TitleViewData detailItem;

    public ItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
