/*
 * Concrete binding for the torrent options dialog that only supplies its views. It declares no
 * variables and observes nothing, so a rebind just moves dirtyFlags from 1 back to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallavo.torrentplayer.dashboard.R;

public class TorrentOptionsDialogBindingImpl extends TorrentOptionsDialogBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the five child ids to slots 1 to 5. The ConstraintLayout root takes slot 0 and is found
     * by tag, which is why only its tag is cleared.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set, so hasPendingBindings stays true until executeBindings runs after
     * the constructor's invalidateAll.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.button_browser, 1);
        sViewsWithIds.put(R.id.text_file, 2);
        sViewsWithIds.put(R.id.button_stream, 3);
        sViewsWithIds.put(R.id.button_download, 4);
        sViewsWithIds.put(R.id.button_close, 5);
    }

    public TorrentOptionsDialogBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        return true;
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public TorrentOptionsDialogBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // No observable slots. The frame comes from slot 1, and the text views from slots 5, 4, 3
        // and 2 in the parent's parameter order.
        super(bindingComponent, view, 0, (FrameLayout) bindings[1], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }
}
