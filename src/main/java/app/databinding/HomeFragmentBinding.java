/*
 * Abstract binding for the home screen: a root layout holding a swipe-to-refresh list, a progress
 * bar, a status bar view and a custom top bar. It also holds the HomeViewModel variable that
 * drives the refresh and loading state. HomeFragmentBindingImpl fills the fields from its bindings
 * array and implements setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gallavo.torrentplayer.dashboard.common.view.TopbarView;
import com.gallavo.torrentplayer.dashboard.home.viewmodel.HomeViewModel;

public abstract class HomeFragmentBinding extends ViewDataBinding {
    /**
     * Read on every executeBindings pass and on each pull-to-refresh. While null, both indicators
     * are bound off and a pull does nothing.
     */
    public HomeViewModel mViewModel;

    public HomeFragmentBinding(Object object, View view, int i, RelativeLayout relativeLayout, ProgressBar progressBar, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView, View view2, TopbarView topbarView) {
        super(object, view, i);
        this.rootLayout = relativeLayout;
        this.progressBar = progressBar;
        this.swipeRefresh = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.statusBar = view2;
        this.topbar = topbarView;
    }

    public abstract void setViewModel(HomeViewModel homeViewModel);

    public final RelativeLayout rootLayout;
    public final ProgressBar progressBar;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final View statusBar;
    public final TopbarView topbar;
}
