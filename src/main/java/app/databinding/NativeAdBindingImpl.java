/*
 * Binds one native ad row. The layout has no ids to look up, so mapBindings fills a single slot
 * with the TemplateView, which is also the root. setViewModel stores the row data in the inherited
 * viewModel5 field, sets 0x1 and requests a rebind. executeBindings then reads the ad from that
 * stored data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.gallavo.ad.nativead.googletemplates.TemplateView;

import app.dashboard.home2.AdBinder;
import com.google.android.gms.ads.nativead.NativeAd;
import dashboard.items.NativeAdViewData;

/**
 * Binding for a native ad item. Each rebind hands the item's NativeAd to AdBinder.
 */
public class NativeAdBindingImpl extends ItemBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final TemplateView mAdView;
    // 0x1: view model, 0x2: full rebind
    public long mDirtyFlags = -1L;

    public NativeAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public NativeAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, so onFieldChange always returns false. Only
        // setViewModel and invalidateAll trigger rebinds.
        super(bindingComponent, root, 0);
        this.mAdView = (com.gallavo.ad.nativead.googletemplates.TemplateView) bindings[0];
        this.mAdView.setTag(null);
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 8257542 is the item variable (BR.item), which the dashboard adapter sets to the row's
        // NativeAdViewData; it is not the 8257550 view-model id of the screen bindings.
        if (8257542 == variableId) {
            setViewModel((NativeAdViewData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(NativeAdViewData ViewModel) {
        this.viewModel5 = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers with the same item id that setVariable accepts.
        notifyPropertyChanged(8257542);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NativeAd viewModelGetItem = null;
        NativeAdViewData viewModel = viewModel5;

        // 0x3 covers a new item (0x1) and a full rebind (0x2). The first rebind after construction
        // has 0x2 and, unless setViewModel ran first, a null view model, so the ad stays null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.getNativeAd()
                viewModelGetItem = viewModel.getNativeAd();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // bindNativeAd is called on every flagged rebind, including with a null ad.
            AdBinder.bindNativeAd(this.mAdView, viewModelGetItem);
        }
    }
}
