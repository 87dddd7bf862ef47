/*
 * Binds one folder row to a FolderViewData, a position and a DashboardListener, all held in fields
 * inherited from ItemBindingBase. Each setter stores its value, sets a dirty bit and requests a
 * rebind. executeBindings then copies and clears the bits and updates only the views those bits
 * affect. Click and long-click reach the row through two position listeners that are created once.
 * Their handlers read the current listener, view model and position at click time, so later setter
 * calls need no view work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dashboard.callback.PositionClickListener;
import dashboard.callback.PositionLongClickListener;
import com.gallavo.torrentplayer.core.utils.extensions.ViewExtensionKt;
import app.dashboard.home2.DashboardListener;
import dashboard.items.FileViewData;
import dashboard.items.FolderViewData;

/**
 * Binds one folder row: title, video count, checked marker and selection marker from FolderViewData,
 * plus click and long-click forwarding to DashboardListener.
 */
public class FolderItemBinding extends ItemBindingBase implements PositionClickListener.ItemClickCallback, PositionLongClickListener.ItemLongClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    /**
     * Checked marker at binding index 1. It is visible exactly when the folder value's isChecked
     * is true, and hidden when the item or its value is null.
     */
    @NonNull
    public final ImageView mboundView1;
    @Nullable
    public final View.OnClickListener mCallback77;
    @Nullable
    public final View.OnLongClickListener mCallback78;
    /**
     * Shown only while the FolderViewData itself is selected, independent of the value's checked
     * state.
     */
    @NonNull
    public final ImageView playIconView;
    /**
     * Receives the video count text, while the inherited textTitle receives the folder title.
     */
    @NonNull
    public final TextView titleView2;

    // callback impls
    @Override
    public final void onItemClick(int callbackId, View callbackArg_0) {
        // localize variables for thread safety
        // listener
        DashboardListener listener = this.listener;
        // viewModel
        FolderViewData viewModel = this.viewModel;
        // position
        Integer position = this.position;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        // listener != null
        listenerJavaLangObjectNull = (listener) != (null);
        // With no listener attached the click is dropped. The view model and position are passed
        // as they are, so either may be null.
        if (listenerJavaLangObjectNull) {
            listener.onFolderClick(viewModel, position);
        }
    }

    @Override
    public final boolean onItemLongClick(int callbackId, View callbackArg_0) {
        // localize variables for thread safety
        // listener
        DashboardListener listener = this.listener;
        // viewModel
        FolderViewData viewModel = this.viewModel;
        // position
        Integer position = this.position;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener != null ? (listener.onFolderLongClick(viewModel, position)) : (false)
        boolean javaLangObjectNull = false;

        // listener != null
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            // safeUnbox turns a null position into 0, so a long click before setPosition reports
            // position 0 rather than throwing.
            javaLangObjectNull = listener.onFolderLongClick(viewModel, ViewDataBinding.safeUnbox(position));
        }
        else {
            // Returning false tells Android the long click was not consumed.
            javaLangObjectNull = false;
        }
        return javaLangObjectNull;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    static {
        viewsWithIds = new SparseIntArray();
        // The image_folder view has no binding expression, so it is found by id and stored at
        // index 5 of the bindings array. The other indices come from layout tags.
        viewsWithIds.put(com.gallavo.torrentplayer.dashboard.R.id.image_folder, 5);
    }

    public FolderItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indices 0 to 5, match the views cast in the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    public FolderItemBinding(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // A local field count of 0 means no observable is watched, which is why onFieldChange has
        // no cases.
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[3]
        );
        // Clears the tag that was used to find each view while mapping, so each view's tag is left
        // null.
        this.layoutItem.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.playIconView = (ImageView) bindings[2];
        this.playIconView.setTag(null);
        this.titleView2 = (TextView) bindings[4];
        this.titleView2.setTag(null);
        this.textTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback77 = new PositionClickListener(this, 1);
        mCallback78 = new PositionLongClickListener(this, 2);
        // Replaces the all-ones starting flags with bit 0x8 alone, which still selects both blocks
        // of executeBindings on the first pass.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each known variable id is routed to its setter. Any other id leaves the binding
        // unchanged and returns false, so the caller knows it was not accepted.
        if (8257542 == variableId) {
            setFolderItem((FolderViewData) variable);
        }
        else if (8257545 == variableId) {
            setPosition((Integer) variable);
        }
        else if (8257543 == variableId) {
            setListener((DashboardListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFolderItem(@Nullable FolderViewData FolderItem) {
        // The field is written before the dirty bit is set, so a pass triggered by the bit sees
        // the new item.
        this.viewModel = FolderItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8257542);
        // Only bit 0x1 causes view work. setListener and setPosition set bits that no block in
        // executeBindings tests, because the click handlers read those fields directly.
        super.requestRebind();
    }

    public void setListener(@Nullable DashboardListener Listener) {
        this.listener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8257543);
        super.requestRebind();
    }

    public void setPosition(@Nullable Integer Position) {
        this.position = Position;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8257545);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so a setter running during this pass sets a
        // fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelSelected = false;
        boolean viewModelGetValueChecked = false;
        FileViewData viewModelValue = null;
        String viewModelGetValueTitle = null;
        FolderViewData viewModel = this.viewModel;
        int viewModelGetValueVideosNumber = 0;
        String viewModelValueVideosNumberVideos = null;

        // Mask 0x9 covers the folder item bit and the initial bit. For example, after
        // setFolderItem alone the flags are 0x1: 0x1 & 0x9 is 1, so the texts refresh, while 0x1 &
        // 0x8 is 0, so the listeners are not reattached.
        if ((dirtyFlags & 0x9L) != 0) {

            // A null item or null value leaves the defaults: both markers hidden, a null title and
            // a count of 0, which yields "0 videos".
            if (viewModel != null) {
                // read viewModel.selected
                viewModelSelected = viewModel.isSelected();
                // read viewModel.getValue()
                viewModelValue = viewModel.getValue();
            }

            if (viewModelValue != null) {
                // read viewModel.getValue().getTitle()
                viewModelGetValueTitle = viewModelValue.getTitle();
                // read viewModel.getValue().isChecked()
                viewModelGetValueChecked = viewModelValue.isChecked();
                // read viewModel.getValue().getVideosNumber()
                viewModelGetValueVideosNumber = viewModelValue.getVideosNumber();
            }

            // read viewModel.getValue().getVideosNumber() + " videos"
            viewModelValueVideosNumberVideos = viewModelGetValueVideosNumber + " videos";
        }
        // Listeners are attached only on the initial pass, since the same two instances serve
        // every later click.
        if ((dirtyFlags & 0x8L) != 0) {
            this.layoutItem.setOnClickListener(mCallback77);
            this.layoutItem.setOnLongClickListener(mCallback78);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The count text is built in code. For a value whose getVideosNumber is 3, the count
            // view shows "3 videos".
            ViewExtensionKt.setVisible(this.mboundView1, viewModelGetValueChecked);
            ViewExtensionKt.setVisible(this.playIconView, viewModelSelected);
            TextViewBindingAdapter.setText(this.titleView2, viewModelValueVideosNumberVideos);
            TextViewBindingAdapter.setText(this.textTitle, viewModelGetValueTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, even one whose block executeBindings never tests, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR, drops any pending bits, but 0x8 alone already rebinds every
            // view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): folderItem
        flag 1 (0x2L): position
        flag 2 (0x4L): listener
        flag 3 (0x8L): null
    flag mapping end*/
}
