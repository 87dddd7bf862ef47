/*
 * Binds a FavouriteViewModel to a swipe-to-refresh list by observing two LiveData values from the
 * view model: items feeds the recycler view and refreshing drives the spinner. Setters and
 * LiveData callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits and updates only the views whose inputs changed. A pull gesture goes
 * through PositionRefreshListener into onPositionRefresh, which asks the view model to reload.
 * With a null view model the list receives a null item list and the spinner is set to false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gallavo.torrentplayer.core.utils.extensions.ViewExtensionKt;
import com.gallavo.torrentplayer.dashboard.R;
import com.gallavo.torrentplayer.dashboard.mybox.favourite.viewmodel.FavouriteViewModel;
import dashboard.bindings.ViewHelpersKt;
import dashboard.callback.PositionRefreshListener;
import dashboard.items.DashboardItem;

import java.util.List;

public class FavouriteListBindingImpl extends FavouriteListBinding implements PositionRefreshListener.RefreshCallback {

    /**
     * There are no included layouts, and sViewsWithIds is null, so every bound view is found by
     * its binding tag rather than by its id.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    public final RelativeLayout mboundView0;
    /**
     * Created once in the constructor and attached to the refresh layout only on the initial
     * binding pass.
     */
    public final SwipeRefreshLayout.OnRefreshListener mRefreshCallback;

    // dirty flags: 0x1 viewModel.items, 0x2 viewModel.refreshing, 0x4 viewModel, 0x8 listeners (initial binding)
    public long mDirtyFlags = -1L;
    /**
     * Three slots: 0 is the root RelativeLayout, 1 the refresh layout and 2 the recycler view.
     */
    public FavouriteListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FavouriteListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed, slot 0 for items and slot 1 for refreshing, matching the
        // ids used in onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (SwipeRefreshLayout) bindings[1]
            , (RecyclerView) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tags that were used to locate these views once mapping is done.
        this.mboundView0.setTag(null);
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // The id 1 reaches onPositionRefresh as its position argument and is not used there.
        mRefreshCallback = new PositionRefreshListener(this, 1);
        // Starts with only the listener bit set; the other inputs are still recomputed because
        // each block in executeBindings also tests 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR: any pending bits are replaced by 0x8, which the
            // 0xd and 0xe masks both include, so every view is refreshed.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only this variable id is accepted; any other id returns false so the caller knows
        // nothing was set.
        if (8257550 == variableId) {
            setViewModel((FavouriteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(FavouriteViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies callbacks registered on this binding, then schedules executeBindings instead of
        // updating views here.
        notifyPropertyChanged(8257550);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemsChanged((LiveData<List<DashboardItem>>) object, fieldId);
            case 1 :
                return onRefreshingChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks the item list dirty. fieldId 0 stands for a change of the LiveData value itself; any
     * other id is ignored and returns false.
     */
    public final boolean onItemsChanged(LiveData<List<DashboardItem>> Items, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern as onItemsChanged, but for the refreshing bit 0x2.
     */
    public final boolean onRefreshingChanged(androidx.lifecycle.LiveData<java.lang.Boolean> Refreshing, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelRefreshingJavaLangObjectNullViewModelRefreshingGetValueJavaLangBooleanFalse = false;
        LiveData<List<DashboardItem>> viewModelItems = null;
        LiveData<java.lang.Boolean> viewModelRefreshing = null;
        List<DashboardItem> viewModelItemsGetValue = null;
        FavouriteViewModel viewModel = this.mViewModel;
        java.lang.Boolean viewModelRefreshingGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers items, the view model and the initial pass. For example, a
            // refreshing-only change (0x2) skips this block and leaves the list untouched.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.items
                        viewModelItems = viewModel.getItems();
                    }
                    // Slot 0 is re-registered on every pass through this block, so a new view
                    // model's LiveData replaces the old observation, and a null viewModelItems
                    // drops it. LiveData updates reach this binding only once a lifecycle owner is
                    // set on it.
                    updateLiveDataRegistration(0, viewModelItems);


                if (viewModelItems != null) {
                    // read viewModel.items.getValue()
                    viewModelItemsGetValue = viewModelItems.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refreshing
                        viewModelRefreshing = viewModel.getRefreshing();
                    }
                    updateLiveDataRegistration(1, viewModelRefreshing);


                if (viewModelRefreshing != null) {
                    // read viewModel.refreshing.getValue()
                    viewModelRefreshingGetValue = viewModelRefreshing.getValue();
                }


                // read safeUnbox(viewModel.refreshing.getValue())
                viewModelRefreshingJavaLangObjectNullViewModelRefreshingGetValueJavaLangBooleanFalse = ViewDataBinding.safeUnbox(viewModelRefreshingGetValue);
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The colour scheme and the listener are set only on the initial pass because neither
            // depends on the view model.
            ViewExtensionKt.setColorScheme(this.refreshLayout, ViewDataBinding.getColorFromResource(this.refreshLayout, R.color.color_green_dark));
            this.refreshLayout.setOnRefreshListener(mRefreshCallback);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.refreshLayout.setRefreshing(viewModelRefreshingJavaLangObjectNullViewModelRefreshingGetValueJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Passes the current list, which is null when the view model or its value is missing.
            ViewHelpersKt.submitItems(this.recyclerView, viewModelItemsGetValue);
        }
    }
    @Override
    public final void onPositionRefresh(int position) {
        FavouriteViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.pullToRefresh();
        }
    }
}
