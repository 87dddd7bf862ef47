/*
 * Shows one video row: the title, duration and two marker views come from a VideoViewData and its
 * FileViewData, and the image load also uses a TorrentItem. Each setter stores its value in a
 * base-class field, sets one dirty bit and requests a rebind; executeBindings snapshots the bits
 * and refreshes only the views those bits affect. Position and handler are read only when a tap
 * happens, so changing them redraws nothing. Row taps, row long presses and action-icon taps reach
 * the DashboardListener through source ids 1, 2 and 3.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.TorrentItem;
import dashboard.callback.PositionClickListener;
import dashboard.callback.PositionLongClickListener;
import com.gallavo.torrentplayer.core.utils.extensions.ViewExtensionKt;
import app.dashboard.home2.DashboardListener;
import dashboard.items.FileViewData;
import dashboard.items.VideoViewData;
import app.dashboard.video.ImageLoader;

public class TorrentItemBinding extends ItemBinding implements PositionClickListener.ItemClickCallback, PositionLongClickListener.ItemLongClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so mapBindings has no id-based views to add and all seven slots are found from tags.
     */
    public static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout rootLayout;
    public final ImageView thumbnailView;
    public final FrameLayout frameLayout;
    public final View.OnClickListener itemClickListener;
    public final View.OnLongClickListener itemLongClickListener;
    public final View.OnClickListener actionClickListener;
    /**
     * Bit 1 is the torrent, 2 the item, 4 the position, 8 the handler and 16 a full rebind.
     */
    public long dirtyFlags;

    public TorrentItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public TorrentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes 6, 1, 3 and 5 fill the base class views iconView (the thumbnail), actionIcon,
        // titleView and subtitleView.
        super(bindingComponent, root, 0, (ImageView) bindings[6], (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[5]);
        this.dirtyFlags = -1L;
        this.actionIcon.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thumbnailView = (ImageView) bindings[2];
        this.thumbnailView.setTag(null);
        this.frameLayout = (FrameLayout) bindings[4];
        this.frameLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.setRootTag(root);
        // Source ids 1, 2 and 3 are the values that onItemClick and onItemLongClick switch
        // on; they must match.
        this.itemClickListener = new PositionClickListener(this, 1);
        this.itemLongClickListener = new PositionLongClickListener(this, 2);
        this.actionClickListener = new PositionClickListener(this, 3);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (8257537 == variableId) {
            this.setTorrent((TorrentItem) variable);
        } else if (8257542 == variableId) {
            this.setItem((VideoViewData) variable);
        } else if (8257545 == variableId) {
            this.setPosition((Integer) variable);
        } else if (8257543 == variableId) {
            this.setHandler((DashboardListener) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setTorrent(TorrentItem Torrent) {
        // The TorrentItem goes into the base field named listener, which executeBindings passes to
        // the image loader.
        this.listener = Torrent;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(8257537);
        super.requestRebind();
    }

    public void setItem(VideoViewData Item) {
        this.item = Item;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(8257542);
        super.requestRebind();
    }

    public void setHandler(DashboardListener Handler) {
        this.clickListener = Handler;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(8257543);
        super.requestRebind();
    }

    public void setPosition(Integer Position) {
        // Stored in count and read only by the click callbacks.
        this.count = Position;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(8257545);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with 16, which masks 19, 18 and 16 all include, so every
            // view is refreshed.
            this.dirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        DashboardListener handler;
        switch(sourceId) {
            case 1: {
                // Item and position are read when the tap happens, so the handler receives the
                // latest values set even if no rebind has run yet.
                VideoViewData torrentListItem = this.item;
                Integer position = this.count;
                handler = this.clickListener;
                boolean handlerIsNotNull = handler != null;
                if (handlerIsNotNull) {
                    // Only the row tap also hands the tapped view to the handler.
                    handler.onVideoOptionsClick(torrentListItem, position, callbackArg_0);
                }
                break;
            }
            // Id 2 belongs to the long-click listener and is handled in onItemLongClick.
            case 2:
            default:
                break;
            case 3: {
                VideoViewData torrentListItem = this.item;
                Integer position = this.count;
                handler = this.clickListener;
                boolean handlerIsNotNull = handler != null;
                if (handlerIsNotNull) {
                    handler.onVideoClick(torrentListItem, position);
                }
            }
        }
    }

    @Override
    public final boolean onItemLongClick(int sourceId, View callbackArg_0) {
        // sourceId is not checked because a single long-click listener exists; with no handler
        // this returns false, leaving the long press unconsumed.
        VideoViewData torrentListItem = this.item;
        Integer position = this.count;
        DashboardListener handler = this.clickListener;
        boolean handlerIsNotNull = handler != null;
        return handlerIsNotNull ? handler.onVideoLongClick(torrentListItem, position) : false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        boolean torrentItemIsActive = false;
        boolean torrentItemIsFavorite = false;
        boolean fileViewDataHasDuration = false;
        String fileViewDataGetDuration = null;
        String fileViewDataGetPath = null;
        String fileViewDataGetTitle = null;
        TorrentItem torrentItem = this.listener;
        VideoViewData torrentListItem = this.item;
        // Mask 19 is 16, 2 and 1: a full rebind, a new item or a new torrent. For example, flags 1
        // from setTorrent give 1 & 19 = 1, so this block runs.
        long divideByZero = dirtyFlags & 19L;
        if (divideByZero != 0L) {
            // Mask 18 limits the marker and text values to a new item or a full rebind; with flags
            // 1, 1 & 18 is 0, so they keep their defaults and are not applied below either.
            divideByZero = dirtyFlags & 18L;
            if (divideByZero != 0L && torrentListItem != null) {
                torrentItemIsActive = torrentListItem.isSelected();
            }

            FileViewData torrentItemValue = null;
            if (torrentListItem != null) {
                torrentItemValue = torrentListItem.getValue();
            }

            if (torrentItemValue != null) {
                // The path is read under the wider mask because the image load needs it even when
                // only the torrent changed.
                fileViewDataGetPath = torrentItemValue.getPath();
            }

            if (divideByZero != 0L && torrentItemValue != null) {
                torrentItemIsFavorite = torrentItemValue.isFavorite();
                fileViewDataGetDuration = torrentItemValue.getDuration();
                fileViewDataHasDuration = torrentItemValue.hasDuration();
                fileViewDataGetTitle = torrentItemValue.getTitle();
            }
        }

        // Flag 16 is only set by invalidateAll, so the listeners are attached on the first pass
        divideByZero = dirtyFlags & 16L;
        if (divideByZero != 0L) {
            this.actionIcon.setOnClickListener(this.actionClickListener);
            this.rootLayout.setOnClickListener(this.itemClickListener);
            this.rootLayout.setOnLongClickListener(this.itemLongClickListener);
        }

        divideByZero = dirtyFlags & 19L;
        if (divideByZero != 0L) {
            // fileViewDataGetPath is null when no item or no FileViewData is set.
            ImageLoader.loadImage(this.iconView, torrentItem, fileViewDataGetPath);
        }

        if ((dirtyFlags & 18L) != 0L) {
            // Favorite shows thumbnailView, selection shows frameLayout, and the subtitle is
            // hidden when there is no duration.
            ViewExtensionKt.setVisible(this.thumbnailView, torrentItemIsFavorite);
            ViewExtensionKt.setVisible(this.frameLayout, torrentItemIsActive);
            TextViewBindingAdapter.setText(this.subtitleView, fileViewDataGetDuration);
            ViewExtensionKt.setVisible(this.subtitleView, fileViewDataHasDuration);
            TextViewBindingAdapter.setText(this.titleView, fileViewDataGetTitle);
        }
    }
}
