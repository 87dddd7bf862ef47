/*
 * Holds the views of a file list screen: a RecyclerView and a streaming button, both located by id
 * and exposed through the base class. No variables are bound, so the dirty-flag cycle only carries
 * the invalidate bit 0x1, and executeBindings has nothing to write into views.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gallavo.torrentplayer.player.R;

public class FileListBinding extends FileListBindingBase {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.rcv_file, 1);
        // rcv_file maps to slot 1 and button_streaming to slot 2, the slots the constructor casts.
        VIEWS_WITH_IDS.put(R.id.button_streaming, 2);
    }

    public final LinearLayout root;

    /**
     * Starts with all bits set until the constructor's invalidateAll replaces it with 0x1.
     */
    public long dirtyFlags = -1L;

    public FileListBinding(DataBindingComponent bindingComponent,
                           View root) {
        // Three slots: the root layout plus the two views located by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Whatever the id, the value is not stored and no dirty bit is set.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the only work done, and it stops hasPendingBindings from
            // reporting true.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so bit 0x1 is the only pending bit afterwards.
            this.dirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    public FileListBinding(DataBindingComponent bindingComponent,
                           View root,
                           Object[] bindings) {
        super(bindingComponent,
                root,
                0,
                (TextView) bindings[2],
                (RecyclerView) bindings[1]);
        // Slot 0 is the root LinearLayout, whose tag is cleared once mapBindings has located it.
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
