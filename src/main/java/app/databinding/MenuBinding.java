/*
 * Wires an eight-row action menu to a MenuActions object. The constructor gives each LinearLayout
 * row a PositionClickListener holding a fixed id, and executeBindings attaches them on a full
 * bind. onItemClick maps each id to one MenuActions call on the view model as read at the moment
 * of the click. Nothing is observed, so a rebind only ever reattaches the listeners, and
 * mDirtyFlags is guarded by the object's lock.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callbacks.MenuActions;

public class MenuBinding extends SelectedOptionBinding implements dashboard.callback.PositionClickListener.ItemClickCallback {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @Nullable
    public final android.view.View.OnClickListener mCallback5;
    @Nullable
    public final android.view.View.OnClickListener mCallback6;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback4;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback7;
    @Nullable
    public final android.view.View.OnClickListener mCallback8;
    // dirty bits: 0x1 viewModel, 0x2 click listeners
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // No slot is found by view id; every slot comes from the layout's binding tags.
        sViewsWithIds = null;
    }

    public MenuBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: slot 0 is the LinearLayout kept as mboundView0, and slots 1 to 8 are the
        // eight rows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public MenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no fields are observed, which is why onFieldChange always returns false.
        // Each slot's cast must match the row the superclass stores at that position.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[5], (android.widget.LinearLayout) bindings[2], (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[1], (android.widget.LinearLayout) bindings[8], (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[6], (android.widget.LinearLayout) bindings[4]);
        this.unpinLayout.setTag(null);
        this.favouriteLayout.setTag(null);
        this.infoLayout.setTag(null);
        this.unFavoriteLayout.setTag(null);
        this.removeLayout.setTag(null);
        this.playAllLayout.setTag(null);
        this.pinLayout.setTag(null);
        this.renameLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Each id must stay paired with the case in onItemClick and the layout it is
        // set on in executeBindings, e.g. id 5 is onUnpin on unpinLayout.
        mCallback5 = new dashboard.callback.PositionClickListener(this, 5);
        mCallback6 = new dashboard.callback.PositionClickListener(this, 6);
        mCallback3 = new dashboard.callback.PositionClickListener(this, 3);
        mCallback4 = new dashboard.callback.PositionClickListener(this, 4);
        mCallback1 = new dashboard.callback.PositionClickListener(this, 1);
        mCallback2 = new dashboard.callback.PositionClickListener(this, 2);
        mCallback7 = new dashboard.callback.PositionClickListener(this, 7);
        mCallback8 = new dashboard.callback.PositionClickListener(this, 8);
        // Runs after all eight callbacks exist, so the first bind can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the only bit executeBindings acts on, so this alone triggers the listener
            // pass; the -1 from construction is overwritten.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A 0x1 left by setViewModel also counts as pending until the next pass clears it.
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
        // Only id 8257543 is accepted; other ids return false.
        if (8257543 == variableId) {
            setViewModel((MenuActions) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MenuActions ViewModel) {
        // Stored before the bit is set, so clicks after this call reach the new object.
        this.viewModel = ViewModel;
        synchronized(this) {
            // Marks 0x1, but executeBindings reads only 0x2, so swapping the view model changes no
            // views; clicks read viewModel at click time instead.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8257543);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field can report a change.
        return false;
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        MenuActions viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model, a click on any row is ignored, and ids outside 1 to 8 fall through
        // the switch with no call.
        if (viewModelJavaLangObjectNull) {
            // Example: renameLayout carries mCallback4, so its id 4 reaches onMove;
            // unFavoriteLayout carries mCallback1, whose id 1 reaches onShare.
            switch(sourceId) {
                case 5: {
                    viewModel.onUnpin();
                    break;
                }
                case 6: {
                    viewModel.onPin();
                    break;
                }
                case 3: {
                    viewModel.onDetails();
                    break;
                }
                case 4: {
                    viewModel.onMove();
                    break;
                }
                case 1: {
                    viewModel.onShare();
                    break;
                }
                case 2: {
                    viewModel.onFavourite();
                    break;
                }
                case 7: {
                    viewModel.onOpen();
                    break;
                }
                case 8: {
                    viewModel.onRemove();
                    break;
                }
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear together under the lock, so a bit set mid-pass is not lost.
            mDirtyFlags = 0;
        }

        // Only 0x2 attaches the listeners; a pass with only 0x1 clears the flags and changes no
        // view.
        if ((dirtyFlags & 0x2L) != 0) {
            this.unpinLayout.setOnClickListener(mCallback5);
            this.favouriteLayout.setOnClickListener(mCallback2);
            this.infoLayout.setOnClickListener(mCallback3);
            this.unFavoriteLayout.setOnClickListener(mCallback1);
            this.removeLayout.setOnClickListener(mCallback8);
            this.playAllLayout.setOnClickListener(mCallback7);
            this.pinLayout.setOnClickListener(mCallback6);
            this.renameLayout.setOnClickListener(mCallback4);
        }
    }
}
