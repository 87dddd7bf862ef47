/*
 * Holds the views and public variables of a badge layout binding: a StreamViewData model, an
 * ItemActionListener and a position.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.adapter.ItemActionListener;
import streamview.StreamViewData;

/**
 * Base binding for a badge. The model, state and position are set by subclasses.
 */
public abstract class BadgeBinding extends ViewDataBinding {

    public StreamViewData model;

    public ItemActionListener state;

    public Integer position;

    public final ImageView leadingIcon;

    public final TextView labelView;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observer slots, and leadingIcon
     * and labelView are kept as final fields.
     */
    public BadgeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView, ImageView leadingIcon, TextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leadingIcon = leadingIcon;
        this.labelView = labelView;
    }
}
