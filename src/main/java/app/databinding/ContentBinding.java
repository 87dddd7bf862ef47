/*
 * Declares the abstract binding for a layout with a ConstraintLayout root and a title TextView,
 * both kept in final fields by the constructor. Three mutable public fields hold a
 * DashboardListener, PinnedFolderViewData item data and an Integer value, which nothing here
 * assigns.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dashboard.items.PinnedFolderViewData;
import app.dashboard.home2.DashboardListener;

public abstract class ContentBinding extends ViewDataBinding {
    public final ConstraintLayout mRootLayout;
    public final TextView mTitleView;
    public DashboardListener handler;
    public PinnedFolderViewData mViewModel;
    public Integer mCachedValue;

    public ContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , ConstraintLayout root
        , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mRootLayout = root;
        this.mTitleView = titleView;
    }

}
