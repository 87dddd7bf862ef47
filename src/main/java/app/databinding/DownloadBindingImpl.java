/*
 * Binds the download list layout to a DownloadViewModel. A pull-to-refresh gesture calls the view
 * model's pullToRefresh, and the view model's refreshing LiveData drives the SwipeRefreshLayout
 * spinner. State changes only mark bits in mDirtyFlags and request a rebind; executeBindings later
 * reads and clears those bits to decide which views to touch. The refreshing LiveData is observed
 * through local field slot 0, so its updates come back through onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import dashboard.callback.PositionRefreshListener;
import com.gallavo.torrentplayer.core.utils.extensions.ViewExtensionKt;
import com.gallavo.torrentplayer.dashboard.mybox.download.viewmodel.DownloadViewModel;

public class DownloadBindingImpl extends DownloadBinding implements PositionRefreshListener.RefreshCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView has no binding tag, so it is found by id and placed in slot 2 of the
        // bindings array; slot 0 is the root and slot 1 the tagged SwipeRefreshLayout.
        sViewsWithIds.put(com.gallavo.torrentplayer.dashboard.R.id.rcv_download, 2);
    }

    // views
    public final ConstraintLayout mboundView0;

    public final SwipeRefreshLayout.OnRefreshListener mCallback26;

    /**
     * Bit 1 means the refreshing LiveData changed, bit 2 that the view model was replaced, and bit
     * 4 a full rebind that also installs the static refresh setup.
     */
    public long mDirtyFlags;


    public DownloadBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public DownloadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
        this.mDirtyFlags = -1L;
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers that mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.refreshLayout.setTag(null);
        this.setRootTag(root);
        // listeners
        this.mCallback26 = new PositionRefreshListener(this, 1);
        invalidateAll();
    }

    /**
     * sourceId is ignored because this binding creates only one refresh listener; with no view
     * model set the gesture does nothing.
     */
    @Override
    public final void onPositionRefresh(int sourceId) {
        DownloadViewModel PlaylistViewModel = viewModel;
        boolean PlaylistViewModelJavaLangObjectNull = (PlaylistViewModel) != null;
        if (PlaylistViewModelJavaLangObjectNull) {
            PlaylistViewModel.pullToRefresh();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 replaces any pending bits, and because masks 7 and 4 both include it,
            // the next executeBindings redoes every step.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelRefreshing((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModelRefreshing(androidx.lifecycle.LiveData<Boolean> ViewModelRefreshing, int fieldId) {
        // fieldId 0 is the id a LiveData change reports; any other id returns false and leaves the
        // flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (8257550 == variableId) {
            this.setViewModel((DownloadViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(DownloadViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(8257550);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so changes that arrive during binding
        // stay set for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean viewModelRefreshingJavaLangObjectNullBooleanFalseViewModelRefreshingValue = false;
        LiveData<Boolean> viewModelRefreshing = null;
        DownloadViewModel viewModel = this.viewModel;
        Boolean viewModelRefreshingValue = null;

        // Example: after setViewModel the flags are 2. Since 2 & 7 is nonzero, refreshing is
        // reread; since 2 & 4 is zero, the color scheme and listener are not reapplied.
        if ((dirtyFlags & 7) != 0) {

            if (viewModel != null) {
                // read viewModel.refreshing
                viewModelRefreshing = viewModel.getRefreshing();
            }
            // Passing null drops the observer on whatever LiveData was registered before, so
            // swapping the view model stops updates from the old one.
            this.updateLiveDataRegistration(0, viewModelRefreshing);


            if (viewModelRefreshing != null) {
                // read viewModel.refreshing.value
                viewModelRefreshingValue = viewModelRefreshing.getValue();
            }


            // read viewModel.refreshing.value ?? false
            viewModelRefreshingJavaLangObjectNullBooleanFalseViewModelRefreshingValue = ViewDataBinding.safeUnbox(viewModelRefreshingValue);
        }
        if ((dirtyFlags & 4) != 0) {

            ViewExtensionKt.setColorScheme(this.refreshLayout, ViewDataBinding.getColorFromResource(this.refreshLayout, com.gallavo.torrentplayer.dashboard.R.color.color_green_dark));
            this.refreshLayout.setOnRefreshListener(this.mCallback26);
        }
        if ((dirtyFlags & 7) != 0) {

            this.refreshLayout.setRefreshing(viewModelRefreshingJavaLangObjectNullBooleanFalseViewModelRefreshingValue);
        }
    }
}
