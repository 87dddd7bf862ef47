/*
 * Binds one video row: it shows the item's title and an "N videos" subtitle, plus two markers, one
 * shown for a checked item and one for a pinned item. Setters for item, position and handler store
 * the value and set a dirty bit. Only the item bit and the full-pass bit make executeBindings
 * touch the views. The row's click and long-click listeners are built with this object as their
 * callback. The two callback methods choose a handler action from whether the item is checked at
 * the moment of the click.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class VideoItemBindingImpl extends VideoItemBinding3 implements dashboard.callback.PositionClickListener.ItemClickCallback, dashboard.callback.PositionLongClickListener.ItemLongClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // image_folder is found by id into slot 5 of six; it is handed to the base class along
        // with slot 3.
        sViewsWithIds.put(com.gallavo.torrentplayer.dashboard.R.id.image_folder, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ImageView leftIconView;
    @NonNull
    public final android.widget.ImageView thumbnailView;
    @NonNull
    public final android.widget.TextView subtitleView;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener clickListener;
    @Nullable
    public final android.view.View.OnLongClickListener longClickListener;

    public VideoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public VideoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, so onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Each view's layout tag is cleared once it has been taken from its slot.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftIconView = (android.widget.ImageView) bindings[1];
        this.leftIconView.setTag(null);
        this.thumbnailView = (android.widget.ImageView) bindings[2];
        this.thumbnailView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[4];
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new dashboard.callback.PositionClickListener(this, 1);
        longClickListener = new dashboard.callback.PositionLongClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x8 lies inside both 0x9 and 0x8, so the first pass attaches the listeners and
                // fills every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id is the one the matching setter notifies. A value of the wrong type fails with
        // ClassCastException, and an unknown id returns false.
        if (8257542 == variableId) {
            setItem((dashboard.items.FileViewData) variable);
        }
        else if (8257545 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (8257543 == variableId) {
            setHandler((app.listener.ItemActionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable dashboard.items.FileViewData Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 0x1 alone re-runs the view updates (mask 0x9); the listeners are not attached
            // again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8257542);
        super.requestRebind();
    }
    public void setHandler(@Nullable app.listener.ItemActionListener Handler) {
        this.handler = Handler;
        synchronized(this) {
            // The handler and position bits (0x4 and 0x2) update no view. They only keep
            // hasPendingBindings true, and the values are read at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8257543);
        super.requestRebind();
    }
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8257545);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock, then updates the views outside it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemIsChecked = false;
        boolean itemIsPinned = false;
        dashboard.items.FileViewData item = this.item;
        java.lang.String XinlineString1 = null;
        int itemVideosNumber = 0;
        java.lang.String itemTitle = null;

        // With no item, both flags are false, the title is null and the subtitle reads "0 videos".
        // An item with 3 videos reads "3 videos".
        if ((dirtyFlags & 0x9L) != 0) {



                if (item != null) {
                    // read item.checked
                    itemIsChecked = item.isChecked();
                    // read item.pinned
                    itemIsPinned = item.isPinned();
                    // read item.videosNumber
                    itemVideosNumber = item.getVideosNumber();
                    // read item.title
                    itemTitle = item.getTitle();
                }


                // read (item.videosNumber) + (" videos")
                XinlineString1 = itemVideosNumber + " videos";
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.rootLayout.setOnClickListener(clickListener);
            this.rootLayout.setOnLongClickListener(longClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // leftIconView follows the checked flag and thumbnailView follows the pinned flag,
            // each passed through setVisible.
            com.gallavo.torrentplayer.core.utils.extensions.ViewExtensionKt.setVisible(this.leftIconView, itemIsChecked);
            com.gallavo.torrentplayer.core.utils.extensions.ViewExtensionKt.setVisible(this.thumbnailView, itemIsPinned);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, XinlineString1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTitle);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // item
        dashboard.items.FileViewData item = this.item;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        app.listener.ItemActionListener handler = this.handler;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // position
        java.lang.Integer position1 = this.position;
        // item.checked
        boolean itemChecked = false;



        // A null item makes a tap do nothing. The int argument is not used; position comes from
        // the bound variable and may be null.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {




                // read item.checked
                itemChecked = item.isChecked();


                // A checked item is reported to the handler as clicked, and an unchecked one as
                // dismissed; with no handler, neither call is made.
                if (itemChecked) {

                    handlerJavaLangObjectNull = (handler) != (null);
                    if (handlerJavaLangObjectNull) {


                        handler.onItemClicked(item, position1);
                    }
                }
                else {

                    handlerJavaLangObjectNull = (handler) != (null);
                    if (handlerJavaLangObjectNull) {
                        handler.onItemDismissed(item, position1);
                    }
                }
        }
    }
    @Override
    public final boolean onItemLongClick(int position, android.view.View view) {
        // item
        dashboard.items.FileViewData item = this.item;
        boolean handlerOnItemSelectionToggledItemPosition1False = false;
        boolean handlerOnItemSelectionToggledItemPosition1True = false;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        app.listener.ItemActionListener handler = this.handler;
        // item.checked
        boolean itemChecked = false;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // position
        java.lang.Integer position1 = this.position;



        // A null item returns false without calling the handler.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {




                // read item.checked
                itemChecked = item.isChecked();


                // For a checked item, the result of onItemSelectionToggled is returned; for an
                // unchecked item, the result of onItemLongClicked. Either branch returns false
                // when no handler is set.
                if (itemChecked) {

                    handlerJavaLangObjectNull = (handler) != (null);
                    if (handlerJavaLangObjectNull) {


                        handlerOnItemSelectionToggledItemPosition1True = handler.onItemSelectionToggled(item, position1);
                    }
                    return handlerOnItemSelectionToggledItemPosition1True;
                }
                else {

                    handlerJavaLangObjectNull = (handler) != (null);
                    if (handlerJavaLangObjectNull) {
                        handlerOnItemSelectionToggledItemPosition1False = handler.onItemLongClicked(item, position1);
                    }
                    return handlerOnItemSelectionToggledItemPosition1False;
                }
        }
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): position
        flag 2 (0x4L): handler
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
