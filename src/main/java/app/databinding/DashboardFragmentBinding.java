/*
 * Drives a dashboard screen's bottom navigation, fragment container, cast mini control and
 * selection view from a view model's LiveData of DashboardState. setViewModel or a LiveData change
 * sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those
 * bits, rereads the state and pushes three booleans into the views. mDirtyFlags is shared between
 * the caller and the binding pass, so each later read and write of it happens under the object's
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;

import app.dashboard.ViewBindingAdapters;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.gallavo.torrentplayer.core.utils.extensions.ViewExtensionKt;
import com.gallavo.torrentplayer.dashboard.common.view.CastMiniControlView;
import com.gallavo.torrentplayer.dashboard.common.view.SelectedOptionView;
import com.gallavo.torrentplayer.dashboard.viewmodel.DashboardViewModel;
import uistate.DashboardState;

public class DashboardFragmentBinding extends DashboardBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // dirty bits: 0x1 viewModel.bottomNavState, 0x2 viewModel, 0x4 initial bind
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public DashboardFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array from the inflated layout. sViewsWithIds is null, so
        // no slot is found by view id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public DashboardFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields, and slot 0 is tied to the bottomNavState LiveData
        // in executeBindings. Each array slot is cast to the type the superclass expects at that
        // position, so the slot order and the casts must agree.
        super(bindingComponent, root, 1
                , (BottomNavigationView) bindings[3], (RelativeLayout) bindings[0]
                , (FragmentContainerView) bindings[1], (CastMiniControlView) bindings[4], (SelectedOptionView) bindings[2]
                );
        // Clears the tags mapBindings used to locate each view.
        this.bottomNavigation.setTag(null);
        this.castContainer.setTag(null);
        this.fragmentContainer.setTag(null);
        this.castMiniControl.setTag(null);
        this.selectedOptionView.setTag(null);
        // Links the root view back to this binding.
        setRootTag(root);
        // Forces a first full bind; without it the views keep their layout defaults until some
        // dirty bit is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any pending bits, including the -1 from construction,
            // collapse to 0x4. executeBindings tests the 0x7 mask, so 0x4 alone still runs every
            // step.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is left; executeBindings clears them all at its start.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 8257550 is accepted; any other id returns false and changes nothing.
        if (8257550 == variableId) {
            setViewModel((DashboardViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DashboardViewModel ViewModel) {
        // Stored before the dirty bit is set, so the pass that follows reads the new instance.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Lets observers of this binding hear of the new variable, then asks for executeBindings
        // to run.
        notifyPropertyChanged(8257550);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed slot, matching the registration in executeBindings;
        // any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBottomNavState((LiveData<DashboardState>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelBottomNavState(LiveData<DashboardState> ViewModelBottomNavState, int fieldId) {
        // Only fieldId 0 marks the state dirty and reports true; other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear in one locked step, so a change that arrives during this pass
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.bottomNavState.value.isBottomNavVisible
        boolean viewModelBottomNavStateIsBottomNavVisible = false;
        // viewModel.bottomNavState
        LiveData<DashboardState> viewModelBottomNavState = null;
        // viewModel.bottomNavState.value.isSelectionVisible
        boolean viewModelBottomNavStateIsSelectionVisible = false;
        // viewModel.bottomNavState.getValue()
        DashboardState viewModelBottomNavStateGetValue = null;
        // viewModel
        DashboardViewModel viewModel = this.viewModel;
        // viewModel.bottomNavState.value.isFragmentVisible
        boolean viewModelBottomNavStateIsFragmentVisible = false;
        // the bottom navigation shows when either the nav or the fragment flag is set
        boolean bottomNavigationVisible = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Any of the three bits reruns the whole read; the path is not split by which bit was set.
        if ((dirtyFlags & 0x7L) != 0) {
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // read viewModel.bottomNavState
                viewModelBottomNavState = viewModel.getBottomNavigationVisibility();
            }

            // Runs even when the view model is null, so slot 0 always follows the current view
            // model and is given null when there is none.
            updateLiveDataRegistration(0, viewModelBottomNavState);

            if (viewModelBottomNavState != null) {
                // read viewModel.bottomNavState.getValue()
                viewModelBottomNavStateGetValue = viewModelBottomNavState.getValue();
            }

            // A null view model, LiveData or value leaves all three flags false. Example:
            // isBottomNavVisible false, isFragmentVisible true and isSelectionVisible false give
            // bottomNavigationVisible true. The padding is then applied with true, the cast mini
            // control gets true, and the selection view gets false.
            if (viewModelBottomNavStateGetValue != null) {
                viewModelBottomNavStateIsSelectionVisible = viewModelBottomNavStateGetValue.isSelectionVisible();
                viewModelBottomNavStateIsBottomNavVisible = viewModelBottomNavStateGetValue.isBottomNavVisible();
                viewModelBottomNavStateIsFragmentVisible = viewModelBottomNavStateGetValue.isFragmentVisible();
            }
            if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModelBottomNavStateIsBottomNavVisible) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            bottomNavigationVisible = (viewModelBottomNavStateIsBottomNavVisible) ? (true) : (viewModelBottomNavStateIsFragmentVisible);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // All four views are updated on every pass. Only bottomNavigation uses the combined
            // flag; the fragment padding and the cast mini control follow isFragmentVisible
            // directly.
            ViewExtensionKt.setVisible(this.bottomNavigation, bottomNavigationVisible);
            ViewBindingAdapters.applyBottomPadding(this.fragmentContainer, viewModelBottomNavStateIsFragmentVisible);
            ViewExtensionKt.setVisible(this.castMiniControl, viewModelBottomNavStateIsFragmentVisible);
            ViewExtensionKt.setVisible(this.selectedOptionView, viewModelBottomNavStateIsSelectionVisible);
        }
    }
}
