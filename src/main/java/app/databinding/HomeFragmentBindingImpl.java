/*
 * Concrete home screen binding that keeps the progress bar and the swipe refresh indicator in step
 * with the view model's loading and refreshing LiveData. setViewModel and the two LiveData
 * observers only set bits in dirtyFlags and request a rebind. executeBindings then swaps the flags
 * to zero under the lock and updates only the views whose bits were set. The binding also serves
 * as the swipe layout's refresh callback and forwards each pull to the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gallavo.torrentplayer.core.utils.extensions.ViewExtensionKt;
import com.gallavo.torrentplayer.dashboard.R;
import com.gallavo.torrentplayer.dashboard.common.view.TopbarView;
import com.gallavo.torrentplayer.dashboard.home.viewmodel.HomeViewModel;

import dashboard.callback.PositionRefreshListener;

public class HomeFragmentBindingImpl extends HomeFragmentBinding implements PositionRefreshListener.RefreshCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the status bar, top bar and list are located by id. Slots 0 to 2 are found by tag,
     * which is why the constructor clears those three tags.
     */
    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags = -1L;
    /**
     * Built once in the constructor with this binding as its callback, and attached only on a full
     * rebind.
     */
    public final SwipeRefreshLayout.OnRefreshListener refreshListener;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 3);
        sViewsWithIds.put(R.id.topbar, 4);
        sViewsWithIds.put(R.id.rcv_home, 5);
    }

    public HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Any other variable id is left unset and reported as false.
        if (8257550 != i) {
            return false;
        }
        setViewModel((HomeViewModel) obj);
        return true;
    }

    @Override
    public void setViewModel(HomeViewModel homeViewModel) {
        this.mViewModel = homeViewModel;
        synchronized (this) {
            // Bit 4 makes the next pass re-read both LiveData values from the new model and move
            // both observers to it.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(8257550);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int fieldId) {
        // Local field 0 is the refreshing LiveData and field 1 the loading LiveData, matching the
        // slots passed to updateLiveDataRegistration.
        if (i != 0) {
            if (i != 1) {
                return false;
            }
            return onChangeLoadingFlag((androidx.lifecycle.LiveData) obj, fieldId);
        }
        return onChangeRefreshingFlag((androidx.lifecycle.LiveData) obj, fieldId);
    }

    public final boolean onChangeRefreshingFlag(androidx.lifecycle.LiveData<Boolean> liveData, int i) {
        // Only fieldId 0 marks bit 1 dirty; any other id returns false and no rebind follows.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeLoadingFlag(androidx.lifecycle.LiveData<Boolean> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public final void onPositionRefresh(int i) {
        HomeViewModel homeViewModel = this.mViewModel;
        boolean hasViewModel = true;
        if (homeViewModel == null) {
            hasViewModel = false;
        }
        if (hasViewModel) {
            homeViewModel.pullToRefresh();
        }
    }

    @Override
    public void executeBindings() {
        boolean isRefreshing;
        boolean isLoading;
        long flags;
        boolean refreshingValue;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HomeViewModel homeViewModel = this.mViewModel;
        // bit 0: refreshing data, bit 1: loading data, bit 2: view model, bit 3: full rebind
        if ((flags & 15) != 0) {
            // Mask 13 means refreshing data, view model or full rebind. With flags 2 (only loading
            // changed), 2 & 13 is 0, so refreshingValue stays false and the swipe indicator is
            // left untouched below.
            if ((flags & 13) != 0) {
                LiveData<Boolean> refreshing = homeViewModel != null ? homeViewModel.getRefreshing() : null;
                updateLiveDataRegistration(0, refreshing);
                // safeUnbox turns a missing LiveData or a null value into false.
                refreshingValue = ViewDataBinding.safeUnbox(refreshing != null ? refreshing.getValue() : null);
            } else {
                refreshingValue = false;
            }
            // Mask 14 means loading data, view model or full rebind, so flags 1 (only refreshing
            // changed) leaves the progress bar alone.
            if ((flags & 14) != 0) {
                LiveData<Boolean> loading = homeViewModel != null ? homeViewModel.getLoading() : null;
                updateLiveDataRegistration(1, loading);
                isLoading = ViewDataBinding.safeUnbox(loading != null ? loading.getValue() : null);
                isRefreshing = refreshingValue;
            } else {
                isLoading = false;
                isRefreshing = refreshingValue;
            }
        } else {
            isRefreshing = false;
            isLoading = false;
        }
        if ((flags & 14) != 0) {
            ViewExtensionKt.setVisible(this.progressBar, isLoading);
        }
        // The colour scheme and refresh listener are set only on the full rebind that
        // invalidateAll requests.
        if ((flags & 8) != 0) {
            SwipeRefreshLayout swipeRefreshLayout = this.swipeRefresh;
            ViewExtensionKt.setColorScheme(swipeRefreshLayout, ViewDataBinding.getColorFromResource(swipeRefreshLayout, R.color.color_green_dark));
            this.swipeRefresh.setOnRefreshListener(this.refreshListener);
        }
        // Uses the same mask as the refreshing read, so setRefreshing only receives a value read
        // in this pass.
        if ((flags & 13) != 0) {
            this.swipeRefresh.setRefreshing(isRefreshing);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 8 is set, but masks 13, 14 and 8 all include it, so one full rebind updates
            // every view.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    public HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 2 reserves the refreshing and loading observable slots. In bindings, slot 0 is the root,
        // slot 1 the swipe layout, slot 2 the progress bar, and slots 3 to 5 the id-mapped views.
        super(bindingComponent, view, 2, (RelativeLayout) bindings[0], (ProgressBar) bindings[2], (SwipeRefreshLayout) bindings[1], (RecyclerView) bindings[5], (View) bindings[3], (TopbarView) bindings[4]);
        this.rootLayout.setTag((Object) null);
        this.progressBar.setTag((Object) null);
        this.swipeRefresh.setTag((Object) null);
        setRootTag(view);
        // Assigned before invalidateAll, so the scheduled full rebind finds the listener already
        // set.
        this.refreshListener = new PositionRefreshListener(this, 1);
        invalidateAll();
    }
}
