/*
 * Abstract data-binding base for a video list screen: a SwipeRefreshLayout around a RecyclerView,
 * an empty-state view and a TopbarView, all driven by one VideoViewModel. The constructor stores
 * the views passed in, and concrete subclasses supply setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gallavo.torrentplayer.dashboard.common.view.TopbarView;
import com.gallavo.torrentplayer.dashboard.video.viewmodel.VideoViewModel;

public abstract class AbstractVideoListBinding extends ViewDataBinding {

    public VideoViewModel viewModel;
    // views
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final View emptyView;
    public final TopbarView topbarView;


    public AbstractVideoListBinding(java.lang.Object component, View root, int localFieldCount
        , SwipeRefreshLayout refreshLayout
        , RecyclerView recyclerView
        , View emptyView
        , TopbarView topbarView
        ) {
        super(component, root, localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.topbarView = topbarView;
    }

    /**
     * Only declared here; the concrete binding decides how a new view model is stored and rebound.
     */
    public abstract void setViewModel(VideoViewModel viewModel);
}
