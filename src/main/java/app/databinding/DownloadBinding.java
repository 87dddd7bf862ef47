/*
 * Base binding for the download list, exposing its SwipeRefreshLayout and RecyclerView as final
 * fields and a DownloadViewModel variable; DownloadBindingImpl supplies the view lookups and the
 * rebinding behind setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gallavo.torrentplayer.dashboard.mybox.download.viewmodel.DownloadViewModel;

public abstract class DownloadBinding extends ViewDataBinding {

    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    public DownloadViewModel viewModel;

    public DownloadBinding(Object bindingComponent, View root, int localFieldCount
            , SwipeRefreshLayout refreshLayout
            , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(DownloadViewModel viewModel);
}
