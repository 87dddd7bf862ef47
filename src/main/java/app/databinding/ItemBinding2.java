/*
 * Abstract base for the ad row. It declares no views. Nothing here assigns viewModel5, so it
 * starts null.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import dashboard.items.NativeAdViewData;

/**
 * Base of the native ad row binding: holds the row's NativeAdViewData (the layout's item variable);
 * the subclass binds its ad to the TemplateView root.
 */
public abstract class ItemBinding2 extends ViewDataBinding {
    public NativeAdViewData viewModel5;

    public ItemBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
