/*
 * Binds the change-password layout, which has no binding expressions. The static id table and
 * mapBindings fill an eight-slot array. The constructor casts seven of those views into the base
 * class, keeps the root, and calls invalidateAll to schedule a first rebind that only clears the
 * dirty flags. setVariable accepts only the view-model id 8257550 and passes it to setViewModel,
 * whose body is empty, so no variable ever marks the binding dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.gallavo.torrentplayer.dashboard.R;
import com.gallavo.torrentplayer.dashboard.setting.safebox_change_password.viewmodel.AlneZaPasswordViewModel;

public class AlneZaPasswordBindingImpl extends AlneZaPasswordBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to its slot in the bindings array. Slot 0 is the root, so slots 1 to 7 here
        // make eight in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_title, 1);
        sViewsWithIds.put(R.id.text_old, 2);
        sViewsWithIds.put(R.id.input_old_password, 3);
        sViewsWithIds.put(R.id.text_new, 4);
        sViewsWithIds.put(R.id.input_new_password, 5);
        sViewsWithIds.put(R.id.button_close, 6);
        sViewsWithIds.put(R.id.button_change, 7);
    }
    public final ConstraintLayout mRoot;
    // 0x2: full rebind requested
    public long mDirtyFlags = -1L;

    public AlneZaPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public AlneZaPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are cast by the id table's slot numbers, for example bindings[7] is button_change
        // and bindings[1] is text_title. The 0 means no observed local fields.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[6], (com.broooapps.otpedittext2.OtpEditText) bindings[5], (com.broooapps.otpedittext2.OtpEditText) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[1]);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with 0x2 and asks for the first rebind.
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
            setViewModel((AlneZaPasswordViewModel) variable);
        }
        else {
            // Any other id returns false, telling the caller the variable does not belong to this
            // binding.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(AlneZaPasswordViewModel ViewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With nothing to set on views, a rebind only zeroes the flags, under the same lock
     * hasPendingBindings takes.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
