/*
 * Binds a video list screen's pull-to-refresh layout to a VideoViewModel. The binding observes the
 * view model's refreshing LiveData and starts or stops the spinner to match. A swipe gesture calls
 * pullToRefresh through a PositionRefreshListener created once. Setting the view model, or a
 * change in that LiveData, sets a dirty bit; executeBindings then re-registers the observer and
 * applies the new state. The colour scheme and refresh listener are applied only on the initial
 * pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import dashboard.callback.PositionRefreshListener;
import com.gallavo.torrentplayer.core.utils.extensions.ViewExtensionKt;
import com.gallavo.torrentplayer.dashboard.common.view.TopbarView;
import com.gallavo.torrentplayer.dashboard.video.viewmodel.VideoViewModel;

/**
 * The list, status bar and top bar views come from the superclass; this class binds only the
 * refresh layout.
 */
public class VideoFragmentBinding extends AbstractVideoListBinding implements PositionRefreshListener.RefreshCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    @NonNull
    public final RelativeLayout mboundView0;
    // listeners
    public final SwipeRefreshLayout.OnRefreshListener mCallback2;

    // callback impls
    @Override
    public final void onPositionRefresh(int callbackId) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        VideoViewModel viewModel = this.viewModel;

        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A swipe before setViewModel is ignored. The callback id is not consulted because this
        // binding has a single refresh listener.
        if (viewModelJavaLangObjectNull) {
            viewModel.pullToRefresh();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // Views with no binding expression are looked up by id into indices 2 to 4. Index 1, the
        // refresh layout, is found through its layout tag instead.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.gallavo.torrentplayer.dashboard.R.id.status_bar, 2);
        viewsWithIds.put(com.gallavo.torrentplayer.dashboard.R.id.topbar, 3);
        viewsWithIds.put(com.gallavo.torrentplayer.dashboard.R.id.rcv_home, 4);
    }

    public VideoFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover indices 0 through 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    public VideoFragmentBinding(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Local field count 1 reserves slot 0 for the refreshing LiveData.
        super(bindingComponent, root, 1
                , (SwipeRefreshLayout) bindings[1]
                , (RecyclerView) bindings[4]
                , (View) bindings[2]
                , (TopbarView) bindings[3]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The refresh layout was found by its layout tag, so that tag is cleared. The id-located
        // views were found without tags and are skipped.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new PositionRefreshListener(this, 1);
        // Sets the initial bit 0x4, so the first pass applies the colour, the listener and the
        // refreshing state.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only observed field; the raw LiveData cast matches what
                // executeBindings registers there.
                return onRefreshingChanged((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }

    public final boolean onRefreshingChanged(androidx.lifecycle.LiveData<Boolean> RefreshingLiveData, int fieldId) {
        switch (fieldId) {
            // Returning true marks the change as relevant, so the base class schedules a rebind
            // with bit 0x1 set.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only this variable id is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (8257550 == variableId) {
            setViewModel((VideoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VideoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Bit 0x2 falls inside mask 0x7, so a new view model re-registers the LiveData and
        // reapplies its refreshing state.
        notifyPropertyChanged(8257550);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoViewModel viewModel = this.viewModel;
        LiveData<Boolean> RefreshingLiveData = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxRefreshingViewModelGetRefreshingLiveDataValue = false;
        Boolean refreshingViewModelGetRefreshingLiveDataValue = null;
        int refreshLayoutAndroidColorColorGreenDark = 0;

        // Mask 0x7 runs on a LiveData change, a new view model or the initial pass.
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                // read viewModel.getRefreshingLiveData()
                RefreshingLiveData = viewModel.getRefreshingLiveData();
            }
            // Registering even when the LiveData is null drops the observer from a previous view
            // model's LiveData, so a replaced view model stops driving the spinner.
            updateLiveDataRegistration(0, RefreshingLiveData);

            // A null view model, a null LiveData or a LiveData holding null all reach safeUnbox as
            // null, which yields false and stops the spinner.
            if (RefreshingLiveData != null) {
                // read viewModel.getRefreshingLiveData().getValue()
                refreshingViewModelGetRefreshingLiveDataValue = RefreshingLiveData.getValue();
            }

            // read ViewDataBinding.safeUnbox(viewModel.getRefreshingLiveData().getValue())
            androidxDatabindingViewDataBindingSafeUnboxRefreshingViewModelGetRefreshingLiveDataValue = ViewDataBinding.safeUnbox(refreshingViewModelGetRefreshingLiveDataValue);
        }
        // The colour is resolved only on the initial pass, because it never depends on the view
        // model.
        if ((dirtyFlags & 0x4L) != 0) {

            // read @color/color_green_dark
            refreshLayoutAndroidColorColorGreenDark = ViewDataBinding.getColorFromResource(refreshLayout,
                    com.gallavo.torrentplayer.dashboard.R.color.color_green_dark);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            ViewExtensionKt.setColorScheme(this.refreshLayout, refreshLayoutAndroidColorColorGreenDark);
            this.refreshLayout.setOnRefreshListener(mCallback2);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: a LiveData holding true starts the spinner. Once it changes to false,
            // onRefreshingChanged sets bit 0x1 and the next pass stops the spinner.
            this.refreshLayout.setRefreshing(androidxDatabindingViewDataBindingSafeUnboxRefreshingViewModelGetRefreshingLiveDataValue);
        }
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
            // Assignment drops other bits, but 0x4 alone falls inside both masks, so every view is
            // still refreshed.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.getRefreshingLiveData()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
