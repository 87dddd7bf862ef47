/*
 * Binds the player layout to a PlayerViewModel, showing or hiding one FrameLayout from the model's
 * loading-state LiveData. setViewModel sets dirty bit 2, a LiveData change sets bit 1 through
 * onFieldChange, and invalidateAll sets bit 4. executeBindings then reads the LiveData under local
 * slot 0 and passes its Boolean value to setVisible.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.gallavo.torrentplayer.core.utils.extensions.ViewExtensionKt;
import com.gallavo.torrentplayer.player.R;
import com.gallavo.torrentplayer.player.viewmodel.PlayerViewModel;

public class PlayerBindingImpl extends PlayerBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * The container and progress bar have no bound values, so they are found by id and placed in
     * slots 2 and 3.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public final FrameLayout playerFrame;
    /**
     * Every bit is set at first; the constructor's invalidateAll replaces this with 4.
     */
    public long dirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS.put(R.id.player_container, 2);
        VIEWS_WITH_IDS.put(R.id.loading, 3);
    }

    public PlayerBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The four slots are 0 for the root, 1 for the bound frame and 2 and 3 for the views from
        // VIEWS_WITH_IDS.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    public PlayerBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (ConstraintLayout) bindings[0], (ProgressBar) bindings[3], (FrameLayout) bindings[2]);
        this.rootLayout.setTag(null);
        // playerFrame, not the playerContainer field, is the view whose visibility executeBindings
        // sets.
        this.playerFrame = (FrameLayout) bindings[1];
        this.playerFrame.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only slot 0, the loading-state LiveData, is observed.
                return onChangeLoading((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only this one variable id is accepted; any other id returns false.
        if (8192003 == variableId) {
            setViewModel((PlayerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(PlayerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 2 is within mask 7, so a new model re-reads the loading state and re-registers
            // its LiveData.
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(8192003);
        super.requestRebind();
    }

    /**
     * fieldId 0 means the LiveData value changed; returning true schedules executeBindings.
     */
    public final boolean onChangeLoading(LiveData<Boolean> Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            // Copying and zeroing under the lock keeps a change made during the pass for the next
            // pass.
            this.dirtyFlags = 0L;
        }
        PlayerViewModel playerViewModel = this.mViewModel;
        // 7 covers all three bits, so any change re-evaluates visibility.
        long dirtyFlagsFinal = dirtyFlags2 & 7;
        boolean visibleBoolean = false;
        if (dirtyFlagsFinal != 0) {
            LiveData<Boolean> Loading = null;
            if (playerViewModel != null) {
                Loading = playerViewModel.getLoadingState();
            }
            // Re-registering moves the observer to the current model's LiveData, or drops it when
            // the model or its LiveData is null.
            updateLiveDataRegistration(0, Loading);
            // safeUnbox turns null into false, so with no model or no value yet, playerFrame gets
            // false; a true value gives true.
            visibleBoolean = ViewDataBinding.safeUnbox(Loading != null ? Loading.getValue() : null);
        }
        if (dirtyFlagsFinal != 0) {
            ViewExtensionKt.setVisible(this.playerFrame, visibleBoolean);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning drops other bits, but 4 is inside mask 7, so the next pass re-reads the
            // loading state.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }
}
