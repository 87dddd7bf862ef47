/*
 * Binds one pinned-folder list row: it shows the folder's title and an "N videos" count, and shows
 * the folder image only while the folder is selected. The row's click and long-click listeners are
 * built with this object as their callback. Setters for folder, position and handler store the
 * value, set a dirty bit under the object lock and request a rebind. executeBindings later takes
 * and clears those bits and pushes only the folder-derived values to the views. Position and
 * handler are never drawn; they are read at click time by the two callback methods, which forward
 * the bound folder and position to the handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FolderItemBindingImpl2 extends BaseFolderBinding implements dashboard.callback.PositionClickListener.ItemClickCallback, dashboard.callback.PositionLongClickListener.ItemLongClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // image_folder is found by its id and stored in slot 4, the last of the five slots counted
        // in the mapBindings call below.
        sViewsWithIds.put(com.gallavo.torrentplayer.dashboard.R.id.image_folder, 4);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ImageView folderImageView;
    @NonNull
    public final android.widget.TextView videoCountView;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener clickListener;
    @Nullable
    public final android.view.View.OnLongClickListener longClickListener;

    public FolderItemBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills a five-slot array (indices 0 to 4) from
        // the layout and from sViewsWithIds. The second constructor then picks each view out by
        // its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FolderItemBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: this row observes no LiveData or observable field, which is why
        // onFieldChange returns false. Slots 4 and 2 are handed to the base class constructor.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that marked this view for mapBindings; the same is done for each view the
        // class writes to.
        this.rootLayout.setTag(null);
        this.folderImageView = (android.widget.ImageView) bindings[1];
        this.folderImageView.setTag(null);
        this.videoCountView = (android.widget.TextView) bindings[3];
        this.videoCountView.setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        clickListener = new dashboard.callback.PositionClickListener(this, 1);
        longClickListener = new dashboard.callback.PositionLongClickListener(this, 2);
        // Sets the pending bits to exactly 0x8 so that the first pass attaches the listeners and
        // fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This assigns rather than ORs, so any earlier bits are replaced. Nothing is lost,
                // because 0x8 falls inside both masks that executeBindings tests (0x9 and 0x8).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero bit counts as pending, including position (0x2) and handler (0x4), even
            // though executeBindings draws nothing for them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id is the one the matching setter passes to notifyPropertyChanged. An unknown id
        // leaves the binding untouched and returns false. A value of the wrong type fails with
        // ClassCastException at the cast.
        if (8257542 == variableId) {
            setFolder((dashboard.items.PinnedFolderViewData) variable);
        }
        else if (8257545 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (8257543 == variableId) {
            setHandler((app.dashboard.home2.DashboardListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFolder(@Nullable dashboard.items.PinnedFolderViewData Folder) {
        this.folder = Folder;
        synchronized(this) {
            // Bit 0x1 is the only variable bit that leads to view updates, through mask 0x9.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8257542);
        super.requestRebind();
    }
    public void setHandler(@Nullable app.dashboard.home2.DashboardListener Handler) {
        this.handler = Handler;
        synchronized(this) {
            // Bit 0x4 only keeps hasPendingBindings true; the handler is read when a click
            // arrives, not during binding.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8257543);
        super.requestRebind();
    }
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.position = Position;
        synchronized(this) {
            // Like the handler, position is read only by the click callbacks; bit 0x2 updates no
            // view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8257545);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable fields are registered, since the constructor passed zero local
        // fields, so there is never a change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the pending bits and clears them under the lock, then does the view work
            // outside it. A setter that runs during the pass sets fresh bits and requests another
            // pass, so its change is not dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean folderValueSelected = false;
        java.lang.String XinlineString0 = null;
        java.lang.String folderValueTitle = null;
        int folderValueVideosNumber = 0;
        dashboard.items.PinnedFolderViewData folder = this.folder;
        dashboard.items.FileViewData folderValue = null;

        // 0x9 means folder or full pass. A null folder, or a folder with a null value, keeps the
        // defaults: not selected, a null title and a count of 0, which gives "0 videos". A folder
        // value with 12 videos gives "12 videos".
        if ((dirtyFlags & 0x9L) != 0) {



                if (folder != null) {
                    // read folder.selected
                    folderValueSelected = folder.isSelected();
                    // read folder.value
                    folderValue = folder.getValue();
                }


                if (folderValue != null) {
                    // read folder.value.title
                    folderValueTitle = folderValue.getTitle();
                    // read folder.value.videosNumber
                    folderValueVideosNumber = folderValue.getVideosNumber();
                }


                // read (folder.value.videosNumber) + (" videos")
                XinlineString0 = folderValueVideosNumber + " videos";
        }
        // Only a pass with bit 0x8 attaches the listeners; passes triggered by setters skip this.
        if ((dirtyFlags & 0x8L) != 0) {

            this.rootLayout.setOnClickListener(clickListener);
            this.rootLayout.setOnLongClickListener(longClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The selected flag drives the folder image, and the derived strings fill the count
            // and title views.
            com.gallavo.torrentplayer.core.utils.extensions.ViewExtensionKt.setVisible(this.folderImageView, folderValueSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoCountView, XinlineString0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, folderValueTitle);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // folder
        dashboard.items.PinnedFolderViewData folder = this.folder;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        app.dashboard.home2.DashboardListener handler = this.handler;
        // position
        java.lang.Integer position1 = this.position;



        // The int argument is not used. The handler receives the bound folder and position, either
        // of which may be null, and nothing happens while no handler is set.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.onPinnedFolderClick(folder, position1);
        }
    }
    @Override
    public final boolean onItemLongClick(int position, android.view.View view) {
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // folder
        dashboard.items.PinnedFolderViewData folder = this.folder;
        // handler
        app.dashboard.home2.DashboardListener handler = this.handler;
        // position
        java.lang.Integer position1 = this.position;



        // Returns the handler's answer, or false when no handler is set.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            return handler.onPinnedFolderLongClick(folder, position1);
        }
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): folder
        flag 1 (0x2L): position
        flag 2 (0x4L): handler
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
