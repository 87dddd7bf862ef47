/*
 * Declares the row binding for a nested horizontal list. A subclass maps the layout's RecyclerView
 * into the constructor and implements setItem, which stores the row's data in mItem for the next
 * binding pass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dashboard.items.LatestVideosViewData;

/**
 * Base of the dashboard's "latest videos" row binding: the row is a nested horizontal list, whose
 * adapter the dashboard adapter sets up; the item variable holds the videos it shows.
 */
public abstract class RecyclerBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    /**
     * Null until setItem is first called.
     */
    public LatestVideosViewData mItem;

    public RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setItem(LatestVideosViewData item);
}
