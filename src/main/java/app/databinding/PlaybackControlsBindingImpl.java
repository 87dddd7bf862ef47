/*
 * Wires the cast mini-control layout's views into the CastMiniControlBinding fields without any
 * bound expressions, variables or observed LiveData. Six views are found by id and the root sits
 * in slot 0. executeBindings has nothing to apply beyond clearing the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PlaybackControlsBindingImpl extends CastMiniControlBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.gallavo.torrentplayer.dashboard.R.id.button_playback, 1);
        sViewsWithIds.put(com.gallavo.torrentplayer.dashboard.R.id.button_rewind, 2);
        sViewsWithIds.put(com.gallavo.torrentplayer.dashboard.R.id.layout_expand, 3);
        sViewsWithIds.put(com.gallavo.torrentplayer.dashboard.R.id.text_title, 4);
        sViewsWithIds.put(com.gallavo.torrentplayer.dashboard.R.id.button_forward, 5);
        // Slots 1 to 6 come from these ids; the constructor passes them to the parent in the
        // parent's own parameter order, not by slot number.
        sViewsWithIds.put(com.gallavo.torrentplayer.dashboard.R.id.button_close, 6);
    }

    public long mDirtyFlags;


    public PlaybackControlsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public PlaybackControlsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        this.mDirtyFlags = -1L;
        this.rightContainer.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 only marks that a first binding pass is pending, and hasPendingBindings stays
            // true until executeBindings clears it.
            this.mDirtyFlags = 1L;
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
        // localFieldCount is 0, so no field change arrives that needs handling.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // No views depend on data, so the pass only resets the flags under the same lock that
        // invalidateAll uses.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
