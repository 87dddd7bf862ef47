/*
 * Binds a layout that has no variables: the constructor hands seven views to the base class and
 * tags the root, and each later binding pass only clears the single dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallavo.torrentplayer.dashboard.R;

public class TorrentActionsBinding extends GridMenuBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout rootLayout;
    /**
     * Only bit 1 is ever set, and only by invalidateAll.
     */
    public long dirtyFlags;

    public TorrentActionsBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 is the root, and 1 to 7 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public TorrentActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 goes first and slot 1, the only TextView, goes last, so the order follows the
        // base constructor's parameters, not the slot numbers.
        super(bindingComponent, root, 0, (LinearLayout) bindings[7], (LinearLayout) bindings[3], (LinearLayout) bindings[5], (LinearLayout) bindings[4], (LinearLayout) bindings[2], (LinearLayout) bindings[6], (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    // The layout has no variables; every id is reported as accepted
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions to apply, a pass only clears the flags, which makes
        // hasPendingBindings return false.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    static {
        // These slot numbers must stay within the eight passed to mapBindings.
        sViewsWithIds.put(R.id.text_title, 1);
        sViewsWithIds.put(R.id.button_play, 2);
        sViewsWithIds.put(R.id.button_download, 3);
        sViewsWithIds.put(R.id.button_open_browser, 4);
        sViewsWithIds.put(R.id.button_open, 5);
        sViewsWithIds.put(R.id.button_share, 6);
        sViewsWithIds.put(R.id.button_copy, 7);
    }
}
