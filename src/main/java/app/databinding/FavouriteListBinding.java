/*
 * Abstract binding for the favourites list screen. It exposes the swipe-to-refresh layout and the
 * recycler view, which the subclass passes in already resolved. It also holds the view model,
 * which the subclass's setViewModel assigns before it schedules a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gallavo.torrentplayer.dashboard.mybox.favourite.viewmodel.FavouriteViewModel;

public abstract class FavouriteListBinding extends ViewDataBinding {
	public FavouriteViewModel mViewModel;
	public final SwipeRefreshLayout refreshLayout;
	public final RecyclerView recyclerView;

    public abstract void setViewModel(FavouriteViewModel ViewModel);

    public FavouriteListBinding(Object bindingComponent, View root, int localFieldCount
    , SwipeRefreshLayout refreshLayout
    , RecyclerView recyclerView
    ) {
    super(bindingComponent, root, localFieldCount);
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    }

}
