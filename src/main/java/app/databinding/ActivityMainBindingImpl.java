/*
 * Concrete binding for the main activity's layout, which declares no variables and observes
 * nothing. mapBindings finds the views once: the root at slot 0 by its tag, and the others by the
 * ids in sViewsWithIds. The constructor hands them to the abstract parent. A rebind only moves
 * dirtyFlags from 1 back to 0, so executeBindings has no view work to do.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gallavo.torrentplayer.dashboard.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the bindings array. Slot 0 is kept for the root, which
     * mapBindings locates by tag.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces that with 1, and
     * executeBindings clears it to 0.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.viewpager, 5);
    }

    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View view) {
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

    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (AppBarLayout) bindings[1], (CoordinatorLayout) bindings[0], (ProgressBar) bindings[3], (TabLayout) bindings[4], (Toolbar) bindings[2], (ViewPager) bindings[5]);
        // Clears the tag that mapBindings used to locate the root, now that the view is stored in
        // a field.
        this.coordinatorLayout.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }
}
