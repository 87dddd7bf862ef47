/*
 * Shows or hides the progress bar according to the view model's loading LiveData. setViewModel and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings reads isLoading and
 * registers it as local field 0, so later value changes come back through onFieldChange and
 * onChangeLoading as bit 0x1; it then passes the unboxed value to setVisible. Every pass first
 * snapshots and clears the flags under the binding's lock.
 */
package app.binding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DeepLinkProgressBinding extends app.binding2.DeepLinkBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 means the loading value changed, 0x2 a new view model, 0x4 invalidateAll; -1 sets
     * them all until the first pass.
     */
    public long mDirtyFlags = -1L;

    public DeepLinkProgressBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public DeepLinkProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // One observed field: the loading LiveData, registered in executeBindings as index 0.
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.ProgressBar) bindings[1]
        );
        this.container.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable java.lang.Object variable) {
        boolean variableSet = true;
        if (8192002
            == variableId) {
            setViewModel((com.gallavo.torrentplayer.player.deeplink.viewmodel.NorriViaHandleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gallavo.torrentplayer.player.deeplink.viewmodel.NorriViaHandleViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8192002);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the loading LiveData registered in executeBindings; no other
                // index is registered here.
                return onChangeLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeLoading(androidx.lifecycle.LiveData<java.lang.Boolean> Loading, int fieldId) {
        // LiveData updates are reported with field id 0, so only those set bit 0x1; returning true
        // makes the base class request a rebind.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gallavo.torrentplayer.player.deeplink.viewmodel.NorriViaHandleViewModel viewModel = this.viewModel;
        boolean viewModelLoadingAndroidDatabindingViewVisibilityVISIBLEViewVisibilityGONE = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> loading = null;
        java.lang.Boolean loadingGetValue = null;

        // 0x7 covers all three bits, so a new view model (0x2), a value change (0x1) or
        // invalidateAll (0x4) each re-read loading.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.loading
                loading = viewModel.isLoading();
            }
            // Called even when loading is null, so a previously observed LiveData is released when
            // the view model is cleared or returns none.
            updateLiveDataRegistration(0, loading);


            if (loading != null) {
                // read viewModel.loading.getValue()
                loadingGetValue = loading.getValue();
            }
            // safeUnbox turns a null Boolean into false, so a missing view model or an unset value
            // passes false to setVisible.
            viewModelLoadingAndroidDatabindingViewVisibilityVISIBLEViewVisibilityGONE = safeUnbox(loadingGetValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.gallavo.torrentplayer.core.utils.extensions.ViewExtensionKt.setVisible(this.progressBar, viewModelLoadingAndroidDatabindingViewVisibilityVISIBLEViewVisibilityGONE);
        }
    }
}
