/*
 * Binding for a track selection layout with a root ConstraintLayout, a title text view and a
 * TrackSelectionCustomView; the last two go to the TrackSelectionBinding base. It follows the same
 * dirty-flag cycle as the other bindings. Here executeBindings only clears mDirtyFlags, which is
 * what lets hasPendingBindings report false afterwards.
 */
package app.binding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gallavo.torrentplayer.player.R;

public class TrackSelectionBinding2 extends TrackSelectionBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // text_title and exo_track_selection_view take slots 1 and 2 of the three-slot array; slot
        // 0, the root, comes from its layout tag.
        sViewsWithIds.put(R.id.text_title, 1);
        sViewsWithIds.put(R.id.exo_track_selection_view, 2);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * invalidateAll sets bit 0x2; starting at -1 keeps hasPendingBindings true until the first
     * executeBindings.
     */
    public long mDirtyFlags = -1L;

    public TrackSelectionBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public TrackSelectionBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // Zero observed fields, so no LiveData is registered and onFieldChange has nothing to
        // report.
        super(bindingComponent, root, 0
                , (com.gallavo.torrentplayer.player.view.TrackSelectionCustomView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Variable id 8192004 is routed to setModel; any other id returns false.
        if (8192004 == variableId) {
            setModel((app.viewmodel.TrackSelectionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable app.viewmodel.TrackSelectionViewModel Model) {
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        // Clearing under the same lock that hasPendingBindings and invalidateAll use keeps flag
        // reads consistent across threads.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
