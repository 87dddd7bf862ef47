/*
 * Connects the history screen's views to a HistoryViewModel. setViewModel and the two LiveData
 * observers set bits in mDirtyFlags and request a rebind. executeBindings takes and clears those
 * bits under the lock, re-reads only the LiveData the bits call for, and pushes the refreshing
 * flag to the SwipeRefreshLayout and the item list to the RecyclerView. The image view's click and
 * the pull-to-refresh gesture return through onItemClick and onPositionRefresh, which forward to
 * the current view model when one is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gallavo.torrentplayer.core.utils.extensions.ViewExtensionKt;
import com.gallavo.torrentplayer.dashboard.R;
import com.gallavo.torrentplayer.dashboard.mybox.history.viewmodel.HistoryViewModel;

import java.util.List;

import dashboard.bindings.ViewHelpersKt;
import dashboard.callback.PositionClickListener;
import dashboard.callback.PositionRefreshListener;
import dashboard.items.DashboardItem;

public class HistoryBindingImpl extends HistoryBinding implements PositionClickListener.ItemClickCallback, PositionRefreshListener.RefreshCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // text_history is placed at slot 4 by id. With the root at slot 0 and the other views at
        // slots 1 to 3, the bindings array has five entries.
        sViewsWithIds.put(R.id.text_history, 4);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    public final View.OnClickListener mClickListener;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mRefreshListener;
    // 0x1: history items, 0x2: refreshing state, 0x4: view model, 0x8: full rebind
    public long mDirtyFlags = -1L;

    public HistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public HistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local LiveData fields: index 0 for the history list and
        // 1 for the refreshing flag, matching the cases in onFieldChange.
        super(bindingComponent, root, 2, (android.widget.ImageView) bindings[1], (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[3], (android.widget.TextView) bindings[4]);
        this.mImageView.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mRefreshLayout.setTag(null);
        this.mRecyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new PositionClickListener(this, 1);
        // Both listeners are created before invalidateAll, so the first rebind has non-null
        // listeners to attach. Their callback ids 1 and 2 are ignored by the callbacks, since each
        // has a single source.
        mRefreshListener =  new PositionRefreshListener(this, 2);
        // Leaves only 0x8 set, which both read masks include, so the first rebind reads both
        // LiveData values and also attaches listeners and the refresh colour.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (8257550 == variableId) {
            setViewModel((HistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(HistoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Setting 0x4 makes the next rebind re-read both LiveData objects from the new view
            // model and move the observers to them, without re-attaching the listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8257550);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field ids are the indexes passed to updateLiveDataRegistration, and the
                // casts depend on that fixed pairing.
                return onChangeHistoryListLiveData((LiveData<List<DashboardItem>>) object, fieldId);
            case 1 :
                return onChangeRefreshingLiveData((MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeRefreshingLiveData(MutableLiveData<java.lang.Boolean> RefreshingLiveData, int fieldId) {
        // Only fieldId 0 marks the bit and returns true. Any other id leaves the flags untouched;
        // the list handler below follows the same rule with 0x1.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHistoryListLiveData(LiveData<List<DashboardItem>> historyListLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared in one locked step, so a change arriving while views
            // are updated sets fresh bits for the next rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HistoryViewModel viewModel = mViewModel;
        boolean refreshing = false;
        List<DashboardItem> historyItems = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd covers items, view model and full rebind. For example, after setViewModel alone
            // the flags are 0x4: 0x4 & 0xd and 0x4 & 0xe are both nonzero, so both LiveData are
            // re-read, while 0x4 & 0x8 is zero.
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<List<DashboardItem>> viewModelGetHistoryItems = viewModel != null ? viewModel.getHistoryItems() : null;
                // With a null view model the observer is unregistered from field 0, historyItems
                // stays null, and null is submitted to the list.
                updateLiveDataRegistration(0, viewModelGetHistoryItems);
                if (viewModelGetHistoryItems != null) {
                    historyItems = viewModelGetHistoryItems.getValue();
                }
            }
            // 0xe covers refreshing, view model and full rebind. A refreshing change alone (0x2)
            // skips the list, so submitItems is not called.
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<java.lang.Boolean> viewModelGetRefreshing = viewModel != null ? viewModel.getRefreshing() : null;
                updateLiveDataRegistration(1, viewModelGetRefreshing);
                // safeUnbox turns a null value, or the null from a missing LiveData, into false,
                // so the spinner is turned off.
                refreshing = ViewDataBinding.safeUnbox(viewModelGetRefreshing != null ? viewModelGetRefreshing.getValue() : null);
            }
        }
        // Runs only on a full rebind, because the listeners and the colour scheme do not depend on
        // any view-model value.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mImageView.setOnClickListener(mClickListener);
            this.mRefreshLayout.setOnRefreshListener(mRefreshListener);
            SwipeRefreshLayout refreshLayout = mRefreshLayout;
            ViewExtensionKt.setColorScheme(refreshLayout, ViewDataBinding.getColorFromResource(refreshLayout, R.color.color_green_dark));
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.mRefreshLayout.setRefreshing(refreshing);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewHelpersKt.submitItems(this.mRecyclerView, historyItems);
        }
    }

    @Override
    public final void onItemClick(int callbackId, View callbackArg) {
        HistoryViewModel viewModel = mViewModel;
        if (viewModel != null) {
            // Any click on the image view clears all histories. Nothing happens while no view
            // model is set.
            viewModel.deleteAllHistories();
        }
    }

    @Override
    public final void onPositionRefresh(int callbackId) {
        HistoryViewModel viewModel = mViewModel;
        if (viewModel != null) {
            // The spinner is not changed here; it only follows the refreshing LiveData in
            // executeBindings.
            viewModel.pullToRefresh();
        }
    }
}
