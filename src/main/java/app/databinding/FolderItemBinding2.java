/*
 * Binds a pinned-folder row. Setting the folder, position or handler through setVariable or the
 * setters marks a bit in mDirtyFlags and requests a rebind. executeBindings later reads those bits
 * and pushes the folder's selection flag, title and video count into the views. Taps and long taps
 * on the root layout come back through the position listeners to onItemClick and onItemLongClick,
 * which forward the current folder and position to the handler. The folder, position, handler,
 * root layout and title view are not declared in this class; they are inherited from
 * ContentBinding's side.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dashboard.callback.PositionClickListener;
import dashboard.callback.PositionLongClickListener;
import com.gallavo.torrentplayer.core.utils.extensions.ViewExtensionKt;
import com.gallavo.torrentplayer.dashboard.R;
import app.dashboard.home2.DashboardListener;
import dashboard.items.FileViewData;
import dashboard.items.PinnedFolderViewData;

public class FolderItemBinding2 extends ContentBinding implements PositionClickListener.ItemClickCallback, PositionLongClickListener.ItemLongClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the image_folder id to slot 4 of the five-slot array that mapBindings fills; the
     * constructor passes that slot to the superclass as the folder image.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image_folder, 4);
    }

    /**
     * Bits: 0x1 folder, 0x2 position, 0x4 handler, 0x8 full invalidation. The value starts with
     * every bit set, but the constructor's invalidateAll replaces it with 0x8.
     */
    public long mDirtyFlags = -1L;
    public final ImageView folderIcon;
    public final TextView videoCount;
    // listeners
    public final View.OnClickListener clickListener;
    public final View.OnLongClickListener longClickListener;


    public FolderItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public FolderItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
        );
        // Slots 0 and 2 were handed to the superclass as the root layout and title; slots 1 and 3
        // are kept here as folderIcon and videoCount.
        this.mRootLayout.setTag(null);
        this.folderIcon = (android.widget.ImageView) bindings[1];
        this.folderIcon.setTag(null);
        this.videoCount = (android.widget.TextView) bindings[3];
        this.videoCount.setTag(null);
        this.mTitleView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new PositionClickListener(this, 1);
        // Both listeners call back into this binding, and their source ids 1 and 2 are ignored by
        // onItemClick and onItemLongClick, which read the current folder, position and handler at
        // tap time.
        longClickListener = new PositionLongClickListener(this, 2);
        // Makes the first executeBindings attach the listeners and fill the views, even if no
        // variable is ever set.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x8 alone is enough because both masks tested in
            // executeBindings (0x8 and 0x9) contain it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than these three returns false, telling the caller this layout has no such
        // variable.
        if (8257542 == variableId) {
            setFolder((PinnedFolderViewData) variable);
        } else if (8257545 == variableId) {
            setPosition((java.lang.Integer) variable);
        } else if (8257543 == variableId) {
            setHandler((DashboardListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFolder(PinnedFolderViewData Folder) {
        this.mViewModel = Folder;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8257542);
        super.requestRebind();
    }

    /**
     * Only 0x2 is set, and executeBindings tests no mask that contains it, so a new position
     * triggers a rebind that changes no view; the value is read when a tap arrives.
     */
    public void setPosition(java.lang.Integer Position) {
        this.mCachedValue = Position;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8257545);
        super.requestRebind();
    }

    /**
     * Like the position, the handler drives no view and is read only by the click callbacks.
     */
    public void setHandler(DashboardListener Handler) {
        this.handler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8257543);
        super.requestRebind();
    }

    /**
     * Always false: with a local field count of 0 this layout observes nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter that runs during binding leaves
        // its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelGetVideosNumber1 = null;
        java.lang.String FolderValueGetTitle = null;
        int ViewModelGetVideosNumber = 0;
        PinnedFolderViewData Folder = mViewModel;
        FileViewData FolderValue = null;
        boolean ViewModelSelected = false;

        // The folder and its value may each be null, and the defaults then stay: a null title and
        // "0 videos". Example: a videosNumber of 12 gives "12 videos".
        if ((dirtyFlags & 0x9L) != 0) {
            if (Folder != null) {
                // read Folder.selected
                ViewModelSelected = Folder.isSelected();
                // read Folder.value
                FolderValue = Folder.getValue();
            }


            if (FolderValue != null) {
                // read Folder.value.title
                FolderValueGetTitle = FolderValue.getTitle();
                // read Folder.value.videosNumber
                ViewModelGetVideosNumber = FolderValue.getVideosNumber();
            }
            // read Folder.value.videosNumber + " videos"
            ViewModelGetVideosNumber1 = (ViewModelGetVideosNumber) + (" videos");
        }

        // Listeners are attached only on a full invalidation, which the constructor triggers.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mRootLayout.setOnClickListener(clickListener);
            this.mRootLayout.setOnLongClickListener(longClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ViewExtensionKt.setVisible(this.folderIcon, ViewModelSelected);
            TextViewBindingAdapter.setText(this.videoCount, ViewModelGetVideosNumber1);
            TextViewBindingAdapter.setText(this.mTitleView, FolderValueGetTitle);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Folder
        PinnedFolderViewData Folder = mViewModel;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        DashboardListener handler = this.handler;


        // A null folder is passed through unchanged; nothing happens when no handler is set.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


            handler.onPinnedFolderClick(Folder, mCachedValue);
        }
    }

    @Override
    public final boolean onItemLongClick(int sourceId, View view) {
        // Folder
        PinnedFolderViewData Folder = mViewModel;
        // position
        java.lang.Integer Position = mCachedValue;
        // handler
        DashboardListener handler = this.handler;
        // handler != null ? handler.onPinnedFolderLongClick(Folder, Position) : false
        boolean handlerOnPinnedFolderLongClick = false;

        boolean handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            // Position is unboxed here, so it must be set before a long tap whenever a handler is
            // present; with no handler the method returns false.
            handlerOnPinnedFolderLongClick = handler.onPinnedFolderLongClick(Folder, Position.intValue());
        }
        return handlerOnPinnedFolderLongClick;
    }
}
