/*
 * Binds a banner-ad item into a FrameLayout that is itself the root of the layout. setItem stores
 * the item and sets bit 0x1, and invalidateAll sets 0x2. executeBindings hands the frame and the
 * current item to AdBinder.attachAd whenever either bit is pending.
 */
package app.databinding;

import android.view.View;

import app.dashboard.home2.AdBinder;
import dashboard.items.BannerAdsViewData;

public class FrameValueBinding extends ListItemBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds= null;

    // views
    public final android.widget.FrameLayout frameLayout;

    public FrameValueBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot and no id map: the root frame is the only view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public FrameValueBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // A value that is not a BannerAdsViewData throws ClassCastException; any other id returns
        // false.
        if (8257542 == variableId) {
            setItem((BannerAdsViewData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Kept in the inherited item field, which executeBindings reads back.
     */
    public void setItem(BannerAdsViewData Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8257542);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BannerAdsViewData viewModelItem = this.item;

        // Example: after setItem(null) the flags are 0x1, and 0x1 & 0x3 is nonzero, so attachAd
        // runs with null. With nothing pending the flags are 0 and the frame is left as is.
        if ((dirtyFlags & 0x3L) != 0) {
            AdBinder.attachAd(this.frameLayout, viewModelItem);
        }
    }
    // dirty flags: 0x1 item, 0x2 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
