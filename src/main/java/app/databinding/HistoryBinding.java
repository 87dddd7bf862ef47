/*
 * Declares the abstract binding for the history screen. The constructor keeps the image view,
 * swipe-refresh layout and recycler view passed in by the subclass. HistoryBindingImpl implements
 * setViewModel to store the HistoryViewModel and schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gallavo.torrentplayer.dashboard.mybox.history.viewmodel.HistoryViewModel;

public abstract class HistoryBinding extends ViewDataBinding {
    public final ImageView mImageView;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mRefreshLayout;
    public final androidx.recyclerview.widget.RecyclerView mRecyclerView;
    /**
     * Read by the subclass's rebind and its click and refresh callbacks. It is null until
     * setViewModel runs, and those paths check for null.
     */
    public HistoryViewModel mViewModel;

    public HistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , TextView textHistory
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mImageView = imageView;
        this.mRefreshLayout = refreshLayout;
        this.mRecyclerView = recyclerView;
    }

    public abstract void setViewModel(HistoryViewModel viewModel);

}
