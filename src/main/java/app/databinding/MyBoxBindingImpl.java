/*
 * Binds my_box_fragment by id only. The constructor casts slots 1 to 3 to the base class's views
 * and keeps the LinearLayout root. setViewModel stores the model, sets bit 1 and announces the
 * change with notifyPropertyChanged. executeBindings clears the flags and writes no view, so the
 * model is reachable through the binding but drives nothing on screen.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.gallavo.torrentplayer.dashboard.common.view.TopbarView;
import com.gallavo.torrentplayer.dashboard.mybox.viewmodel.MyBoxViewModel;

/**
 * Binding for my_box_fragment. The layout has no binding expressions: the three views are found by
 * id, and the view model is only held for the fragment.
 */
public class MyBoxBindingImpl extends MyBoxBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots in the bindings array: 0 is the root, 1 to 3 the views with ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.gallavo.torrentplayer.dashboard.R.id.topbar, 1);
        sViewsWithIds.put(com.gallavo.torrentplayer.dashboard.R.id.tab_layout, 2);
        sViewsWithIds.put(com.gallavo.torrentplayer.dashboard.R.id.pager, 3);
    }

    // views
    public final LinearLayout mboundView0;

    // 0x1: viewModel, 0x2: full rebind
    public long mDirtyFlags = -1L;

    public MyBoxBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public MyBoxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TopbarView) bindings[1]
                , (TabLayout) bindings[2]
                , (ViewPager2) bindings[3]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a full rebind pending, so the first pass only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 2, so a full rebind is pending.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction onward, because invalidateAll ran at the end of the
            // constructor.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only this id is accepted; any other returns false so the caller knows nothing was set.
        if (8257550 == variableId) {
            setViewModel((MyBoxViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(MyBoxViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // OR keeps a pending full-rebind bit; for example, 2 becomes 3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8257550);
        // Requests a pass even though that pass will only clear the flags.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view reads the view model, so a pass only clears the flags.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
