/*
 * Binds one dashboard video row to a VideoViewData item, its position, a DashboardListener handler
 * and a TorrentItem passed to the image loader. Each setter ORs its own bit into dirtyFlags and
 * requests a rebind. executeBindings then refreshes texts, visibilities and the right-hand image
 * from the item's FileViewData. Click and long-click listeners are created once in the constructor
 * with this binding as callback and source IDs 1 to 3. onItemClick and onItemLongClick pass the
 * current item and position on to the handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.dashboard.video.ImageLoader;
import app.binding.TorrentItem;
import app.dashboard.home2.DashboardListener;
import com.gallavo.torrentplayer.core.utils.extensions.ViewExtensionKt;
import dashboard.callback.PositionClickListener;
import dashboard.callback.PositionLongClickListener;
import dashboard.items.FileViewData;
import dashboard.items.VideoViewData;

public class TorrentItemBinding2 extends TorrentItemBaseBinding implements PositionClickListener.ItemClickCallback, PositionLongClickListener.ItemLongClickCallback {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps text_dot, a view with no binding expression, to slot 9 of the 10-entry bindings array.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(com.gallavo.torrentplayer.dashboard.R.id.text_dot, 9);
    }

    /**
     * Bits of pending work: 1 item, 2 position, 4 handler, 8 actions and 0x10 a full rebind. The
     * -1 start value is replaced by 0x10 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final ImageView checkIcon;
    public final FrameLayout progressContainer;
    // saved clicks
    public final View.OnClickListener clickListener;
    public final View.OnLongClickListener longClickListener;
    public final View.OnClickListener secondClickListener;

    public TorrentItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIds));
    }

    public TorrentItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observer slots are requested because none of the variables is observed, which is why
        // onFieldChange returns false. Slot 9, text_dot, goes to the base as its path view.
        super(bindingComponent, root, 0, (ImageView) bindings[8], (ImageView) bindings[1], (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[3], (TextView) bindings[6], (TextView) bindings[5]);
        this.iconLeft.setTag(null);
        this.iconRight.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.checkIcon = (ImageView) bindings[2];
        this.checkIcon.setTag(null);
        this.progressContainer = (FrameLayout) bindings[4];
        this.progressContainer.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.extraView.setTag(null);
        this.sizeView.setTag(null);

        setRootTag(root);

        // saved clicks
        clickListener = new PositionClickListener(this, 1);
        // The IDs come back as sourceViewId: 1 for rootLayout clicks, 2 for rootLayout long clicks
        // and 3 for iconLeft clicks, as wired in executeBindings.
        longClickListener = new PositionLongClickListener(this, 2);
        secondClickListener = new PositionClickListener(this, 3);

        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int variableIndex, Object observableObj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The four accepted IDs each go to the matching setter. Any other ID returns false.
        int id = variableId;
        boolean variableSet = true;
        switch (id) {
            case 8257542: {
                this.setItem((VideoViewData) variable);
                break;
            }
            case 8257545: {
                this.setPosition((Integer) variable);
                break;
            }
            case 8257543: {
                this.setHandler((DashboardListener) variable);
                break;
            }
            case 8257537: {
                this.setActions((TorrentItem) variable);
                break;
            }
            default: {
                variableSet = false;
                break;
            }
        }
        return variableSet;
    }

    public void setActions(TorrentItem actions) {
        // Bit 8 is only in mask 0x19, so new actions reload the image but leave the texts
        // unchanged.
        this.actions = actions;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(8257537);
        super.requestRebind();
    }

    public void setItem(VideoViewData item) {
        // Bit 1 is in both 0x19 and 0x11, so a new item refreshes the image, the texts and the
        // visibilities.
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(8257542);
        super.requestRebind();
    }

    public void setHandler(DashboardListener handler) {
        // Bit 4 is in no executeBindings mask. The handler is read only when a click arrives, so
        // setting it simply stores the reference.
        this.handler = handler;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(8257543);
        super.requestRebind();
    }

    public void setPosition(Integer position) {
        // Bit 2 is in no executeBindings mask either. The position is read at click time.
        this.position = position;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(8257545);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceViewId, View view) {
        // Both cases read item, position and handler at click time, so the values set most
        // recently are used. With no handler the click does nothing. ID 3 goes to onVideoClick. ID
        // 1 goes to onVideoOptionsClick together with the clicked view.
        switch (sourceViewId) {
            case 3: {
                VideoViewData item = this.item;
                Integer position = this.position;
                DashboardListener handler = this.handler;
                boolean handlerNotNull = handler != null;
                if (handlerNotNull) {
                    handler.onVideoClick(item, position);
                }
                break;
            }
            case 1: {
                VideoViewData item = this.item;
                Integer position = this.position;
                DashboardListener handler = this.handler;
                boolean handlerNotNull = handler != null;
                if (handlerNotNull) {
                    handler.onVideoOptionsClick(item, position, view);
                }
                break;
            }
            default:
        }
    }

    @Override
    public final boolean onItemLongClick(int sourceViewId, View view) {
        // sourceViewId is not checked, since only rootLayout gets a long-click listener. When a
        // handler is present, position is unboxed, so it must be set before a long click or a
        // NullPointerException is thrown. Without a handler the long click is reported as not
        // consumed.
        VideoViewData item = this.item;
        Integer position = this.position;
        DashboardListener handler = this.handler;
        boolean handlerNotNull = handler != null;
        if (handlerNotNull) {
            return handler.onVideoLongClick(item, position.intValue());
        }
        return false;
    }

    @Override
    public void executeBindings() {

        long dflags;
        // Copying and clearing under the lock lets a setter called during the pass mark work for
        // the next pass.
        synchronized (this) {
            dflags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        VideoViewData listItem = this.item;
        TorrentItem itemAction = actions;

        // Starts as false because only the branch that has item data assigns it.
        boolean checkIconVisibility = false;
        String imagePath = null;
        // 0x19 means item, actions or a full rebind, the cases that reload the image. 0x11 means
        // item or a full rebind and gates the text and visibility values.
        long itemFlags = dflags & 0x19L;
        boolean progressLayoutVisibility;
        String subtitle;
        String size;
        String extraText;
        String title;
        boolean subtitleVisibility;

        if (itemFlags != 0L) {
            long valueFlags = dflags & 0x11L;
            progressLayoutVisibility = valueFlags != 0L && listItem != null ? listItem.isSelected() : false;

            FileViewData itemValue = null;
            if (listItem != null) {
                itemValue = listItem.getValue();
            }

            // The path is read whenever the value exists, even when only actions changed, because
            // the image reload needs it. For example, setActions alone gives dflags 8, so
            // itemFlags is 8 and valueFlags is 0. imagePath is read, but the text locals stay null
            // and the 0x11 block is skipped.
            if (itemValue != null) {
                imagePath = itemValue.getPath();
            } else {
                imagePath = null;
            }

            if (valueFlags != 0L && itemValue != null) {
                subtitleVisibility = itemValue.hasDuration();
                extraText = itemValue.getFormattedLastModified();
                size = itemValue.getFormattedSize();
                subtitle = itemValue.getDuration();
                checkIconVisibility = itemValue.isChecked();
                title = itemValue.getTitle();
            } else {
                extraText = null;
                subtitle = null;
                size = null;
                subtitleVisibility = false;
                title = null;
            }
        } else {
            title = null;
            extraText = null;
            subtitle = null;
            size = null;
            subtitleVisibility = false;
            progressLayoutVisibility = false;
        }

        // click listeners are attached only on the full rebind
        if ((dflags & 0x10L) != 0) {

            iconLeft.setOnClickListener(secondClickListener);
            rootLayout.setOnClickListener(clickListener);
            rootLayout.setOnLongClickListener(longClickListener);

        }

        if (itemFlags != 0) {

            // ImageLoader receives the actions object and the item's path. With a null item or
            // value, the path is null.
            ImageLoader.loadImage(iconRight, itemAction, imagePath);

        }

        if ((dflags & 0x11L) != 0) {

            // The check icon follows isChecked, and the progress container follows the item's
            // isSelected. subtitleView is shown only when the file has a duration.
            ViewExtensionKt.setVisible(checkIcon, checkIconVisibility);
            ViewExtensionKt.setVisible(progressContainer, progressLayoutVisibility);

            TextViewBindingAdapter.setText(titleView, title);

            TextViewBindingAdapter.setText(subtitleView, subtitle);
            ViewExtensionKt.setVisible(subtitleView, subtitleVisibility);

            TextViewBindingAdapter.setText(extraView, extraText);
            TextViewBindingAdapter.setText(sizeView, size);

        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including 2 and 4 from setPosition or setHandler,
            // although executeBindings applies nothing for them.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 satisfies every mask, so the next pass attaches the click listeners and binds
            // all the item views.
            this.dirtyFlags = 0x10L;
        }
        requestRebind();
    }

}
