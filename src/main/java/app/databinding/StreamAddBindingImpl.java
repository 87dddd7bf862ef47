/*
 * Maps the four views of the stream-adding screen and hands the title text, tab layout and pager
 * to its base class, but writes no values to any view. executeBindings only clears the dirty bits.
 * As a result, once a pass has run, hasPendingBindings reports false until invalidateAll sets bit
 * 0x2 again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class StreamAddBindingImpl extends StreamAddBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // All three views other than the root are located only by id, in slots 1 to 3; slot 0 is
        // the root.
        sViewsWithIds.put(com.gallavo.torrentplayer.dashboard.R.id.text_title, 1);
        sViewsWithIds.put(com.gallavo.torrentplayer.dashboard.R.id.tab_layout, 2);
        sViewsWithIds.put(com.gallavo.torrentplayer.dashboard.R.id.pager_streaming, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public StreamAddBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public StreamAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields: this screen observes no LiveData, so onFieldChange returns false.
        super(bindingComponent, root, 0
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 is the only bit this class sets; its effect is to keep hasPendingBindings
                // true until the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts the view-model id and reports it as handled; any other id returns false.
        if (8257550 == variableId) {
            setViewModel((com.gallavo.torrentplayer.dashboard.stream.addstream.StreamAddViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gallavo.torrentplayer.dashboard.stream.addstream.StreamAddViewModel ViewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the bits is the whole pass; no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
