/*
 * Binds a file row built on BaseItemBinding. setVideo, setPosition and setListener store into the
 * inherited video, position and listener fields, mark a bit in mDirtyFlags and request a rebind.
 * executeBindings then shows the item's checked and pinned flags, its title and a video count.
 * Taps and long taps on the root layout reach onItemClick and onItemLongClick through the position
 * listeners, and each one picks a listener call by whether the item is checked. Only the video
 * drives views; the position and listener are read when a tap arrives.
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
import dashboard.items.FileViewData;
import app.listener.ItemActionListener;

public class VideoItemBinding2 extends BaseItemBinding implements PositionLongClickListener.ItemLongClickCallback, PositionClickListener.ItemClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // image_folder is found by id into slot 5 of the six-slot array; that is the image passed
        // to the superclass constructor.
        sViewsWithIds.put(R.id.image_folder, 5);
    }

    /**
     * Bits: 0x1 video, 0x2 position, 0x4 listener, 0x8 full invalidation. The constructor's
     * invalidateAll replaces the initial all-ones value with 0x8.
     */
    public long mDirtyFlags = -1L;
    public final ImageView folderIcon;
    public final ImageView thumbnail;
    public final TextView titleView2;
    // listeners
    public final View.OnLongClickListener longClickListener;
    public final View.OnClickListener clickListener;


    public VideoItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public VideoItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0 and 3 become the inherited rootLayout and titleText; slots 1, 2 and 4 are kept
        // here as folderIcon, thumbnail and titleView2.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[3]
        );
        this.rootLayout.setTag(null);
        this.folderIcon = (android.widget.ImageView) bindings[1];
        this.folderIcon.setTag(null);
        this.thumbnail = (android.widget.ImageView) bindings[2];
        this.thumbnail.setTag(null);
        this.titleView2 = (android.widget.TextView) bindings[4];
        this.titleView2.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        longClickListener = new PositionLongClickListener(this, 2);
        clickListener = new PositionClickListener(this, 1);
        // The first executeBindings attaches both listeners and fills the views, showing "0
        // videos" until a video is set.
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
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Uses the same three ids as FolderItemBinding2, mapped here to video, position and
        // listener; any other id returns false.
        if (8257542 == variableId) {
            setVideo((FileViewData) variable);
        } else if (8257545 == variableId) {
            setPosition((java.lang.Integer) variable);
        } else if (8257543 == variableId) {
            setListener((ItemActionListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVideo(FileViewData Video) {
        this.video = Video;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8257542);
        super.requestRebind();
    }

    /**
     * Only 0x2 is set, and no mask in executeBindings tests it, so a new position redraws nothing;
     * the click callbacks pick it up on the next tap.
     */
    public void setPosition(java.lang.Integer Position) {
        this.position = Position;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8257545);
        super.requestRebind();
    }

    /**
     * Like the position, the listener is read only at tap time.
     */
    public void setListener(ItemActionListener Listener) {
        this.listener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8257543);
        super.requestRebind();
    }

    /**
     * Always false: with a local field count of 0 nothing is observed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock so a setter racing with binding keeps its bit for the next
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean ViewModelPinned = false;
        java.lang.String ViewModelGetTitle = null;
        java.lang.String ViewModelGetVideosNumber1 = null;
        int ViewModelGetVideosNumber = 0;
        boolean ViewModelSelected = false;
        FileViewData ViewModel = video;

        // With a null video the defaults stand: both flags false, a null title and "0 videos".
        // Example: a videosNumber of 5 gives "5 videos".
        if ((dirtyFlags & 0x9L) != 0) {
            if (ViewModel != null) {
                // read ViewModel.selected
                ViewModelSelected = ViewModel.isChecked();
                // read ViewModel.pinned
                ViewModelPinned = ViewModel.isPinned();
                // read ViewModel.videosNumber
                ViewModelGetVideosNumber = ViewModel.getVideosNumber();
                // read ViewModel.title
                ViewModelGetTitle = ViewModel.getTitle();
            }
            // read ViewModel.videosNumber + " videos"
            ViewModelGetVideosNumber1 = (ViewModelGetVideosNumber) + (" videos");
        }

        // Listeners are attached only when bit 0x8 is present, which the constructor's
        // invalidateAll supplies.
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
            this.rootLayout.setOnLongClickListener(longClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // folderIcon follows the checked flag and thumbnail the pinned flag; the count goes to
            // titleView2 and the title to the inherited titleText.
            ViewExtensionKt.setVisible(this.folderIcon, ViewModelSelected);
            ViewExtensionKt.setVisible(this.thumbnail, ViewModelPinned);
            TextViewBindingAdapter.setText(this.titleView2, ViewModelGetVideosNumber1);
            TextViewBindingAdapter.setText(this.titleText, ViewModelGetTitle);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // ViewModel
        FileViewData ViewModel = video;
        // Position
        java.lang.Integer Position = position;
        // handler
        ItemActionListener handler = this.listener;
        // ViewModel.selected
        boolean ViewModelSelected = false;

        // A tap on a checked item calls onItemClicked, and a tap on an unchecked one calls
        // onItemDismissed; with a null video or no listener nothing is called.
        boolean ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {
            ViewModelSelected = ViewModel.isChecked();
            if (ViewModelSelected) {
                if ((handler) != (null)) {
                    handler.onItemClicked(ViewModel, Position);
                }
            } else {
                if ((handler) != (null)) {
                    handler.onItemDismissed(ViewModel, Position);
                }
            }
        }
    }

    @Override
    public final boolean onItemLongClick(int sourceId, View view) {
        // ViewModel
        FileViewData ViewModel = video;
        // Position
        java.lang.Integer Position = position;
        // handler
        ItemActionListener handler = this.listener;
        // ViewModel.selected ? handler.onItemSelectionToggled(ViewModel, Position) : handler.onItemLongClicked(ViewModel, Position)
        boolean result = false;

        // A long tap on a checked item goes to onItemSelectionToggled and on an unchecked one to
        // onItemLongClicked, and the listener's result is returned; the method returns false when
        // the video or listener is null.
        boolean ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {
            boolean ViewModelSelected = ViewModel.isChecked();
            if (ViewModelSelected) {
                if ((handler) != (null)) {
                    result = handler.onItemSelectionToggled(ViewModel, Position);
                }
            } else {
                if ((handler) != (null)) {
                    result = handler.onItemLongClicked(ViewModel, Position);
                }
            }
        }
        return result;
    }
}
