/*
 * Binding for a support-guide layout whose root LinearLayout holds a toolbar, a support button and
 * two texts, with no bound variables. mapBindings fills five slots: the root at 0 and the four
 * id-mapped views at 1 to 4. The second constructor hands those slots to ToolbarBinding. Because
 * nothing is bound, a rebind only clears the dirty flag.
 */
package app.databinding;

import android.view.View;

import com.gallavo.torrentplayer.dashboard.common.view.ToolbarView;

public class DownloadGuideBinding extends ToolbarBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; these slot numbers must match the
     * indexes the second constructor reads.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.gallavo.torrentplayer.dashboard.R.id.toolbar, 1);
        sViewsWithIds.put(com.gallavo.torrentplayer.dashboard.R.id.button_support, 2);
        sViewsWithIds.put(com.gallavo.torrentplayer.dashboard.R.id.text_support, 3);
        sViewsWithIds.put(com.gallavo.torrentplayer.dashboard.R.id.text_download_concurrent_guide, 4);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public DownloadGuideBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 5 covers the root plus the four ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public DownloadGuideBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (ToolbarView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag left from layout mapping before setRootTag attaches this binding to the
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables to track.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
