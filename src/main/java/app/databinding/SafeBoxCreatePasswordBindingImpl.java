/*
 * Binds the create-password layout, which has no binding expressions. The id table and mapBindings
 * locate five views, the constructor hands four of them to the base class and keeps the root, and
 * invalidateAll schedules a first rebind. Every rebind just clears the dirty flags, and
 * setVariable recognizes only the view-model id 8257550.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.gallavo.torrentplayer.dashboard.R;
import com.gallavo.torrentplayer.dashboard.setting.safebox_password.viewmodel.SafeBoxCreatePasswordViewModel;

public class SafeBoxCreatePasswordBindingImpl extends SafeBoxCreatePasswordBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Ids map to slots 1 to 4 with the root at slot 0, so mapBindings is asked for five slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_title, 1);
        sViewsWithIds.put(R.id.button_close, 2);
        sViewsWithIds.put(R.id.input_password, 3);
        sViewsWithIds.put(R.id.button_create, 4);
    }

    public final android.widget.RelativeLayout mRoot;
    // 0x2: full rebind requested
    public long mDirtyFlags = -1L;

    public SafeBoxCreatePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public SafeBoxCreatePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, since nothing is observed. onFieldChange therefore always returns false
        // and never marks the binding dirty.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[4], (com.broooapps.otpedittext2.OtpEditText) bindings[3], (android.widget.TextView) bindings[1]);
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2, so hasPendingBindings stays true until
        // the first executeBindings.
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
        if (8257550 == variableId) {
            setViewModel((SafeBoxCreatePasswordViewModel) variable);
        }
        else {
            // Returning false tells the caller that this binding has no variable with that id.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SafeBoxCreatePasswordViewModel ViewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No views are set from data, so a rebind only zeroes the flags, under the same lock
     * hasPendingBindings reads.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
