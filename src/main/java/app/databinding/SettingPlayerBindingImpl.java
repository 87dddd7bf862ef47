/*
 * Wires the player settings layout to SettingPlayerBinding. The static id table lets mapBindings
 * put each view in a numbered slot, and the constructor hands those slots to the base. The usual
 * dirty-flag cycle then runs: setViewModel sets a flag and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallavo.torrentplayer.dashboard.R;
import com.gallavo.torrentplayer.dashboard.common.view.ToolbarView;
import com.gallavo.torrentplayer.dashboard.setting.player.viewmodel.SettingPlayerViewModel;
import com.jaredrummler.materialspinner.MaterialSpinner;

/**
 * The player settings layout has no binding expressions: every view is found by id, and the view
 * model is only held for the fragment, which fills the spinner itself.
 */
public class SettingPlayerBindingImpl extends SettingPlayerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so ids start at 1. mapBindings is asked for 6 slots to cover the
        // root plus these five views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.text_default_quality, 2);
        sViewsWithIds.put(R.id.spinner_default_quality, 3);
        sViewsWithIds.put(R.id.button_player_controls, 4);
        sViewsWithIds.put(R.id.text_player_controls, 5);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
    // dirty flags: 0x1 viewModel, 0x2 initial binding
    public long mDirtyFlags = 0xffffffffffffffffL;

    public SettingPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public SettingPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes views in its own parameter order, so slots are picked by id rather than
        // in sequence. For example, slot 4 (button_player_controls) becomes container and slot 2
        // (text_default_quality) becomes textQuality.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (MaterialSpinner) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (ToolbarView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // After the root's layout tag is cleared, setRootTag ties the root view to this binding so
        // the binding can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the initial all-bits value; hasPendingBindings reports true until the next
            // pass runs.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller that this layout has no such
        // variable.
        if (8257550 == variableId) {
            setViewModel((SettingPlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingPlayerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding are told of the change even though no view reads the model.
        notifyPropertyChanged(8257550);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing in the layout reads the view model, so a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
