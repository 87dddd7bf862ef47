/*
 * Binds one latest-video card. setItem, setThumbnail and setViewModel each store a value and OR in
 * a flag, and executeBindings later tests those flags against masks to decide what to update. The
 * item feeds both the image load and the title, the thumbnail feeds only the image load, and the
 * view model is used only when a tap reaches onItemClick through the PositionClickListener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.TorrentItem;
import app.dashboard.video.ImageLoader;
import com.gallavo.torrentplayer.dashboard.home.viewmodel.HomeViewModel;
import dashboard.callback.PositionClickListener;
import dashboard.items.HomeLatestVideoViewData;

/**
 * Binding of dashboard_latest_video_item, one card of the "latest videos" row: the thumbnail is
 * loaded from the video's path through the image loader, the title is shown, and a tap goes to
 * the home view model's onLatestVideoClick.
 */
public class TorrentItemBindingImpl extends LatestVideoItemBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    public final android.widget.LinearLayout mboundView0;
    public final TextView mboundView2;
    public final View.OnClickListener mCallback;
    // dirty flags: 0x1 item, 0x2 thumbnail, 0x4 viewModel, 0x8 full rebind
    public long mDirtyFlags = -1L;

    public TorrentItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root 0, the icon 1 and the title 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public TorrentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives only the icon view; the root and the title stay in this class's own
        // fields.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1]);
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the first full pass has a listener to attach. The 1
        // comes back as sourceId, which onItemClick ignores.
        mCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone matches all three masks in executeBindings, so the first pass sets the
            // listener, loads the image and sets the title.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (8257542 == variableId) {
            setItem((HomeLatestVideoViewData) variable);
        } else if (8257537 == variableId) {
            setThumbnail((TorrentItem) variable);
        } else if (8257550 == variableId) {
            setViewModel((HomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable HomeLatestVideoViewData Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8257542);
        super.requestRebind();
    }

    @Override
    public void setThumbnail(@Nullable TorrentItem Thumbnail) {
        this.mThumbnail = Thumbnail;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8257537);
        super.requestRebind();
    }

    /**
     * The view model is read only when the card is tapped, so setting it binds no view.
     */
    @Override
    public void setViewModel(@Nullable HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x4 is in no mask, so the pass this schedules only clears the flags.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8257550);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeLatestVideoViewData item = this.mItem;
        TorrentItem thumbnail = this.mThumbnail;
        String itemPath = null;
        String itemTitle = null;
        // 0xb covers item, thumbnail and full rebind. With a null item, the path and title stay
        // null, so the image load gets a null path and the title is cleared.
        if ((dirtyFlags & 0xbL) != 0 && item != null) {
            itemPath = item.getPath();
            itemTitle = item.getTitle();
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full rebind. The listener reads the current item at tap time, so
            // later setItem calls do not need to reattach it.
            this.mboundView0.setOnClickListener(mCallback);
        }
        // The thumbnail is reloaded when either the item or the image loader changes.
        if ((dirtyFlags & 0xbL) != 0) {
            // For example, setThumbnail alone gives flags 0x2. That matches 0xb, so the image
            // reloads, but not 0x9, so the title is left as it is.
            ImageLoader.loadImage(this.icon, thumbnail, itemPath);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, itemTitle);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Read at click time; with no view model or item the tap does nothing.
        HomeViewModel viewModel = this.mViewModel;
        HomeLatestVideoViewData item = this.mItem;
        if (viewModel != null && item != null) {
            viewModel.onLatestVideoClick(item);
        }
    }
}
