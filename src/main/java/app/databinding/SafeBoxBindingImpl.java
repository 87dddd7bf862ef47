/*
 * Binds the safe-box screen to its view model: the view model's video list is pushed into the
 * recycler view, and the password-entry layout is shown unless the ad trigger holds true. Two
 * LiveData values are observed, slot 0 for the videos and slot 1 for the ad trigger. When either
 * one changes, onFieldChange sets that slot's dirty bit and executeBindings re-reads only the
 * affected value. Setting a new view model sets bit 0x4, which re-reads both values and moves both
 * observers to the new LiveData objects.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SafeBoxBindingImpl extends SafeBoxBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These three views are found by id and stored in slots 3 to 5 of the six-slot array that
        // mapBindings fills.
        sViewsWithIds.put(com.gallavo.torrentplayer.dashboard.R.id.layout_enter_password, 3);
        sViewsWithIds.put(com.gallavo.torrentplayer.dashboard.R.id.input_password, 4);
        sViewsWithIds.put(com.gallavo.torrentplayer.dashboard.R.id.button_create, 5);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout enterPasswordLayout;

    public SafeBoxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public SafeBoxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two local fields match the two LiveData registrations made in executeBindings. Slots
        // 5, 4, 3 and 1 go to the base class, and slots 0 and 2 are kept here.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[5]
            , (com.broooapps.otpedittext2.OtpEditText) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.enterPasswordLayout = (android.widget.LinearLayout) bindings[2];
        this.enterPasswordLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Makes the first pass read both LiveData values and register observers for them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x8 lies inside both 0xd and 0xe, so a full pass updates both the list and the
                // password layout.
                mDirtyFlags = 0x8L;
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
        // This is the only variable id this class handles; any other id returns false.
        if (8257550 == variableId) {
            setViewModel((com.gallavo.torrentplayer.dashboard.mybox.safebox.viewmodel.SafeBoxViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gallavo.torrentplayer.dashboard.mybox.safebox.viewmodel.SafeBoxViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is part of both 0xd and 0xe, so both LiveData values are fetched again from
            // the new view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8257550);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateLiveDataRegistration calls: 0 for the videos and 1 for the
        // ad trigger. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItems((androidx.lifecycle.LiveData<java.util.List<dashboard.items.DashboardItem>>) object, fieldId);
            case 1 :
                return onPasswordVisibilityChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Called for slot 1, the ad-trigger LiveData. Field id 0 is the only change acted on, and
     * returning true lets the base class schedule a rebind.
     */
    public final boolean onPasswordVisibilityChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    /**
     * Called for slot 0, the videos LiveData. Setting bit 0x1 makes the next pass run only the
     * list part (mask 0xd).
     */
    public final boolean onChangeItems(androidx.lifecycle.LiveData<java.util.List<dashboard.items.DashboardItem>> LiveData, int fieldId) {
        switch (fieldId) {
            case 0 :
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelGetAdTriggerValue = false;
        androidx.lifecycle.LiveData<java.util.List<dashboard.items.DashboardItem>> viewModelVideos = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAdTrigger = null;
        com.gallavo.torrentplayer.dashboard.mybox.safebox.viewmodel.SafeBoxViewModel viewModel = this.viewModel;
        java.lang.Boolean viewModelAdTriggerGetValue = null;
        java.util.List<dashboard.items.DashboardItem> viewModelVideosGetValue = null;

        // 0xf means any bit is set. The inner masks split the work: 0xd covers videos, view model
        // and full pass, while 0xe covers ad trigger, view model and full pass.
        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.videos
                            viewModelVideos = viewModel.getVideosLiveData();
                        }
                        // Registers the slot-0 observer on the current videos LiveData. Passing
                        // null, as happens when there is no view model, drops the observer left on
                        // that slot from before.
                        updateLiveDataRegistration(0, viewModelVideos);

                        if (viewModelVideos != null) {
                            // read viewModel.videos.getValue()
                            viewModelVideosGetValue = viewModelVideos.getValue();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.adTrigger
                            viewModelAdTrigger = viewModel.getAdTrigger();
                        }
                        // Does the same for slot 1 with the ad-trigger LiveData.
                        updateLiveDataRegistration(1, viewModelAdTrigger);

                        if (viewModelAdTrigger != null) {
                            // read viewModel.adTrigger.getValue()
                            viewModelAdTriggerGetValue = viewModelAdTrigger.getValue();
                        }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.adTrigger.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelGetAdTriggerValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAdTriggerGetValue);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(viewModel.adTrigger.getValue()))
                    androidxDatabindingViewDataBindingSafeUnboxViewModelGetAdTriggerValue = androidx.databinding.ViewDataBinding.safeUnbox(!androidxDatabindingViewDataBindingSafeUnboxViewModelGetAdTriggerValue);
                }
        }
        // The password layout is shown when the ad trigger is false or has no value. For example,
        // null unboxes to false, is negated to true, and the layout is shown; a stored true is
        // negated to false and hides it.
        if ((dirtyFlags & 0xeL) != 0) {

            com.gallavo.torrentplayer.core.utils.extensions.ViewExtensionKt.setVisible(this.enterPasswordLayout, androidxDatabindingViewDataBindingSafeUnboxViewModelGetAdTriggerValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The list may be null when there is no view model or the LiveData has no value yet;
            // it is passed on as read.
            dashboard.bindings.ViewHelpersKt.submitItems(this.recyclerView, viewModelVideosGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.videos
        flag 1 (0x2L): viewModel.adTrigger
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
