/*
 * Binds one file card. A file item fills a thumbnail image, four text views and two visibility
 * flags, while a position and a card callback are kept only for click handling. Each setter stores
 * its value, sets a dirty bit and requests a rebind. executeBindings redraws the card only when
 * the item has changed or after invalidateAll. Click, menu and long-click listeners are created
 * once, attached on the first pass, and forward the current item and position to the callback.
 * While no callback is set they do nothing, and the long click returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

import cards.CardCallback;
import com.gallavo.torrentplayer.core.utils.extensions.ViewExtensionKt;
import com.gallavo.torrentplayer.dashboard.R;
import dashboard.callback.PositionClickListener;
import dashboard.callback.PositionLongClickListener;
import dashboard.items.FileViewData;
import dashboard.bindings.GlideUtilsKt;

public class TorrentItemBinding4 extends FolderBaseBinding implements PositionLongClickListener.ItemLongClickCallback, PositionClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * text_dot is the only view found by id, in slot 9. It goes to the base constructor and is not
     * used in this class.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.text_dot, 9);
    }

    /**
     * Bits are 0x1 for the item, 0x2 for the position, 0x4 for the callback and 0x8 for a full
     * invalidation. No mask below reads 0x2 or 0x4, because position and callback are used only
     * when a click arrives.
     */
    public long dirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout badgeLayout;
    @NonNull
    public final ImageView thumbnail;
    // listeners
    @Nullable
    public final android.view.View.OnLongClickListener onLongClickListener;
    @Nullable
    public final android.view.View.OnClickListener onClickListener;
    @Nullable
    public final android.view.View.OnClickListener onItemClickListener;

    public TorrentItemBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, indices 0 to 9, cover the id-mapped slot 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public TorrentItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.iconView.setTag(null);
        this.thumbnailView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thumbnail = (android.widget.ImageView) bindings[2];
        this.thumbnail.setTag(null);
        this.badgeLayout = (android.widget.FrameLayout) bindings[4];
        this.badgeLayout.setTag(null);
        this.nameView.setTag(null);
        this.countView.setTag(null);
        this.infoView.setTag(null);
        this.sizeView.setTag(null);
        setRootTag(root);
        // listeners
        onLongClickListener = new PositionLongClickListener(this, 2);
        // Source 2 belongs to the long-click listener. Sources 3 and 1 go through onItemClick to
        // onCardMenuClick and onCardClick.
        onClickListener = new PositionClickListener(this, 3);
        onItemClickListener = new PositionClickListener(this, 1);
        // Bit 0x8 attaches the listeners and, through mask 0x9, also redraws the card on the first
        // pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each accepted id casts the value to its own type, so a mismatched value throws
        // ClassCastException. An id outside the three returns false.
        if (8257542 == variableId) {
            setItem((FileViewData) variable);
        }
        else if (8257545 == variableId) {
            setPosition((Integer) variable);
        }
        else if (8257543 == variableId) {
            setItemState((CardCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable FileViewData Item) {
        this.folderInfo = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8257542);
        super.requestRebind();
    }
    public void setItemState(@Nullable CardCallback ItemState) {
        this.itemState = ItemState;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8257543);
        super.requestRebind();
    }
    public void setPosition(@Nullable Integer Position) {
        this.position = Position;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8257545);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source 1 is attached to the whole card and also passes the clicked view. Source 3,
            // on iconView, passes only the item and position.
            case 1: {
                // folderInfo
                FileViewData folderInfo = this.folderInfo;
                // itemState != null
                boolean itemStateJavaLangObjectNull = false;
                // itemState
                CardCallback itemState = this.itemState;
                // position
                Integer position = this.position;



                itemStateJavaLangObjectNull = (itemState) != (null);
                if (itemStateJavaLangObjectNull) {




                    itemState.onCardClick(folderInfo, position, callbackArg_0);
                }
                break;
            }
            case 3: {
                // folderInfo
                FileViewData folderInfo = this.folderInfo;
                // itemState != null
                boolean itemStateJavaLangObjectNull = false;
                // itemState
                CardCallback itemState = this.itemState;
                // position
                Integer position = this.position;



                itemStateJavaLangObjectNull = (itemState) != (null);
                if (itemStateJavaLangObjectNull) {




                    itemState.onCardMenuClick(folderInfo, position);
                }
                break;
            }
        }
    }

    /**
     * The source id is not checked, since there is only one long-click listener. Returning false
     * when there is no callback leaves the long press unconsumed.
     */
    @Override
    public final boolean onItemLongClick(int sourceId, android.view.View callbackArg_0) {
        // folderInfo
        FileViewData folderInfo = this.folderInfo;
        // itemState != null
        boolean itemStateJavaLangObjectNull = false;
        // itemState
        CardCallback itemState = this.itemState;
        // position
        Integer position = this.position;


        boolean result = false;

        itemStateJavaLangObjectNull = (itemState) != (null);
        if (itemStateJavaLangObjectNull) {

            // fire callback
            result = itemState.onCardLongClick(folderInfo, position);
        }
        return result;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field folderInfo
        FileViewData folderInfo = this.folderInfo;
        // field folderInfoThumbnailVisible
        boolean folderInfoThumbnailVisible = false;
        // field folderInfoLastModified
        String folderInfoLastModified = null;
        // Mask 0x9 means a new item or a full invalidation.
        boolean folderInfoChanged = (dirtyFlags & 0x9L) != 0;
        boolean folderInfoBadgeVisible;
        String folderInfoFileCountText;
        String folderInfoSizeText;
        // field folderInfoThumb
        String folderInfoThumb;
        // field folderInfoName
        String folderInfoName;

        // A null item clears the texts, hides the thumbnail overlay and the badge, and passes a
        // null path to the image loader.
        if (folderInfoChanged && folderInfo != null) {
                // read folderInfo.name
                folderInfoName = folderInfo.getTitle();
                // read folderInfo.path
                folderInfoThumb = folderInfo.getPath();
                // read folderInfo.isThumbnailVisible
                folderInfoThumbnailVisible = folderInfo.isFavorite();
                // read folderInfo.isBadgeVisible
                folderInfoBadgeVisible = folderInfo.isPinned();
                // read folderInfo.lastModified
                folderInfoLastModified = folderInfo.getFormattedLastModified();
                // read folderInfo.sizeText
                folderInfoSizeText = folderInfo.getFormattedSize();
                // read folderInfo.fileCountText
                folderInfoFileCountText = folderInfo.getDuration();
        } else {
                folderInfoFileCountText = null;
                folderInfoSizeText = null;
                folderInfoThumb = null;
                folderInfoName = null;
                folderInfoBadgeVisible = false;
        }
        // The listeners never change, so they are attached only on the invalidation pass.
        if ((dirtyFlags & 0x8L) != 0) {
            this.iconView.setOnClickListener(onClickListener);
            this.rootLayout.setOnClickListener(onItemClickListener);
            this.rootLayout.setOnLongClickListener(onLongClickListener);
        }
        if (folderInfoChanged) {
                // Loads the item's path into thumbnailView with a rounded grey placeholder
                // drawable and the fixed style arguments shown.
                GlideUtilsKt.loadImageStyled(this.thumbnailView, folderInfoThumb, AppCompatResources.getDrawable(this.thumbnailView.getContext(), R.drawable.round_placeholder_gray), null, null, false, true, 4f);
                // The thumbnail overlay follows isFavorite, and the badge, below, follows
                // isPinned.
                ViewExtensionKt.setVisible(this.thumbnail, (folderInfoThumbnailVisible));

                ViewExtensionKt.setVisible(this.badgeLayout, (folderInfoBadgeVisible));

            // Text mapping: nameView shows the formatted last-modified date, countView the
            // duration, infoView the formatted size, and sizeView the title.
            TextViewBindingAdapter.setText(this.nameView, folderInfoLastModified);
                TextViewBindingAdapter.setText(this.countView, folderInfoFileCountText);
                TextViewBindingAdapter.setText(this.infoView, folderInfoSizeText);

            TextViewBindingAdapter.setText(this.sizeView, folderInfoName);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int localFieldInternalIndex) {
        // No observable fields are registered (the local field count is 0), so no field change
        // ever triggers a rebind.
        return false;
    }

}
