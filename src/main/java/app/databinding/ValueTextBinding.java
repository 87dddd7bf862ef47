/*
 * Binds the value of a TitleViewData item into a single TextView. setItem or setVariable stores
 * the item, sets dirty bit 1 and requests a rebind. executeBindings then takes and clears the
 * dirty flags under a lock, reads item.getValue() and writes it to the view when bit 1 or 2 is
 * set. invalidateAll sets bit 2, so the first pass writes the text even if no item was ever set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dashboard.items.TitleViewData;

public class ValueTextBinding extends ItemDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    public final TextView mValueView;
    // bits: 1 item, 2 initial binding
    public long mDirtyFlags = -1;

    public ValueTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the root's views into a one-slot array, which the next constructor reads as the
        // TextView at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public ValueTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        mValueView = (TextView) bindings[0];
        mValueView.setTag(null);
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear together under the lock, so a setItem during this pass sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TitleViewData item = this.detailItem;

        String itemValue = null;
        // Mask 3 covers the item bit and the initial-binding bit; after invalidateAll the flags
        // are 2, 2 & 3 = 2, so the text is written, as null if no item is set.
        if ((dirtyFlags & 3L) != 0) {


            if (item != null) {
                // read item.value
                itemValue = item.getValue();
            }
        }
        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(this.mValueView, itemValue);
        }
    }

    public void setItem(@Nullable TitleViewData Item) {
        this.detailItem = Item;
        synchronized (this) {
            // OR rather than assign keeps bit 2 pending if the initial binding has not run yet.
            mDirtyFlags |= 1L;
        }
        // id of the item variable
        notifyPropertyChanged(8257542);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this binding has no such variable.
        if (8257542 == variableId) {
            setItem((TitleViewData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
