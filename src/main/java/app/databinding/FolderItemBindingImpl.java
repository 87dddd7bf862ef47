/*
 * Binds a FolderViewData to a folder row. The title goes into label, the video count goes into a
 * text view, and two image views follow the item's checked and selected flags. Item, position and
 * presenter are stored in fields inherited from ItemBindingBase2. Only the item triggers view
 * updates; position and presenter are read when a click arrives. Taps and long presses on the root
 * layout go through PositionClickListener and PositionLongClickListener into onItemClick and
 * onItemLongClick, which forward the item and position to the DashboardListener when one is set.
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

import app.dashboard.home2.DashboardListener;
import com.gallavo.torrentplayer.core.utils.extensions.ViewExtensionKt;
import com.gallavo.torrentplayer.dashboard.R;
import dashboard.callback.PositionClickListener;
import dashboard.callback.PositionLongClickListener;
import dashboard.items.FileViewData;
import dashboard.items.FolderViewData;

public class FolderItemBindingImpl extends ItemBindingBase2 implements PositionLongClickListener.ItemLongClickCallback , PositionClickListener.ItemClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Only the folder image is located by id, in slot 5; the other views are found by their
        // binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_folder, 5);
    }
    public final ConstraintLayout mboundView0;
    public final ImageView mboundView1;
    public final ImageView mboundView2;
    public final TextView mboundView4;
    public final View.OnLongClickListener mLongClickCallback;
    public final View.OnClickListener mClickCallback;

    // dirty flags: 0x1 item, 0x2 position, 0x4 itemPresenter, 0x8 listeners (initial binding)
    public long mDirtyFlags = -1L;
    public FolderItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the root, 1 and 2 the indicator images, 3 the label, 4 the video count
        // text and 5 the folder image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FolderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5 and 3 go to the base class's image and label. No local fields are observed, so
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.label.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // The ids 2 and 1 arrive as the position argument of the callbacks, which ignore it and
        // read itemPosition instead.
        mLongClickCallback = new PositionLongClickListener(this, 2);
        mClickCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is part of the 0x9 mask, so a full invalidation also reapplies the item's text
            // and visibility.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Each accepted id stores one value; any other id returns false.
        if (8257542 == variableId) {
            setItem((dashboard.items.FolderViewData) variable);
        }
        else if (8257545 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (8257543 == variableId) {
            setItemPresenter((app.dashboard.home2.DashboardListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(dashboard.items.FolderViewData Item) {
        // Only setItem triggers a view refresh, through bit 0x1. A later change inside the same
        // FolderViewData is not picked up until setItem or invalidateAll runs again.
        this.torrentItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8257542);
        super.requestRebind();
    }
    public void setItemPresenter(DashboardListener ItemPresenter) {
        // Bit 0x4 lies outside every mask in executeBindings, so this changes no view; the
        // presenter is looked up at click time.
        this.itemPresenter = ItemPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8257543);
        super.requestRebind();
    }
    public void setPosition(java.lang.Integer Position) {
        // Bit 0x2 lies outside every mask in executeBindings, so this changes no view; the stored
        // value is read only by the click callbacks.
        this.itemPosition = Position;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidXDashboardCommonViewViewDataSelected = false;
        java.lang.String dashboardValueTitleAndroidXDashboardCommonViewViewData = null;
        boolean dashboardValueCheckedAndroidXDashboardCommonViewViewData = false;
        int dashboardValueVideosNumber = 0;
        dashboard.items.FileViewData dashboardValueAndroidXDashboardCommonViewViewData = null;
        java.lang.String dashboardValueVideosNumberDashboardValueVideosNumberVideos = null;
        dashboard.items.FolderViewData torrentItem = this.torrentItem;

        // 0x9 covers the item and the initial pass; a change to position or presenter alone skips
        // all the reads here.
        if ((dirtyFlags & 0x9L) != 0) {



                if (torrentItem != null) {
                    // read Item.selected
                    androidXDashboardCommonViewViewDataSelected = torrentItem.isSelected();
                    // read Item.value
                    dashboardValueAndroidXDashboardCommonViewViewData = torrentItem.getValue();
                }


                // Without a value the defaults stand: the title stays null, checked stays false
                // and the count stays 0.
                if (dashboardValueAndroidXDashboardCommonViewViewData != null) {
                    // read Item.value.title
                    dashboardValueTitleAndroidXDashboardCommonViewViewData = dashboardValueAndroidXDashboardCommonViewViewData.getTitle();
                    // read Item.value.checked
                    dashboardValueCheckedAndroidXDashboardCommonViewViewData = dashboardValueAndroidXDashboardCommonViewViewData.isChecked();
                    // read Item.value.videosNumber
                    dashboardValueVideosNumber = dashboardValueAndroidXDashboardCommonViewViewData.getVideosNumber();
                }


            // read (Item.value.videosNumber) + (" videos")
            dashboardValueVideosNumberDashboardValueVideosNumberVideos = (dashboardValueVideosNumber) + (" videos");
        }
        // Click listeners are attached only on the initial pass, since they read the current
        // fields when invoked.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mClickCallback);
            this.mboundView0.setOnLongClickListener(mLongClickCallback);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // mboundView1 follows the value's checked flag and mboundView2 follows the item's
            // selected flag. With a null item both get false and the count text reads "0 videos";
            // a count of 12 reads "12 videos".
            ViewExtensionKt.setVisible(this.mboundView1, dashboardValueCheckedAndroidXDashboardCommonViewViewData);
            ViewExtensionKt.setVisible(this.mboundView2, androidXDashboardCommonViewViewDataSelected);
            TextViewBindingAdapter.setText(this.mboundView4, dashboardValueVideosNumberDashboardValueVideosNumberVideos);
            TextViewBindingAdapter.setText(this.label, dashboardValueTitleAndroidXDashboardCommonViewViewData);
        }
    }
    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        dashboard.items.FolderViewData torrentItem = this.torrentItem;
        java.lang.Integer position1 = this.itemPosition;
        app.dashboard.home2.DashboardListener itemPresenter = this.itemPresenter;
        // itemPresenter != null
        boolean itemPresenterJavaLangObjectNull = false;



        itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
        if (itemPresenterJavaLangObjectNull) {


            itemPresenter.onFolderClick(torrentItem, position1);
        }
    }
    @Override
    public final boolean onItemLongClick(int position, android.view.View callbackArg_0) {
            dashboard.items.FolderViewData torrentItem = this.torrentItem;
        java.lang.Integer position1 = this.itemPosition;
        app.dashboard.home2.DashboardListener itemPresenter = this.itemPresenter;
        // itemPresenter != null
        boolean itemPresenterJavaLangObjectNull = false;
        // itemPresenter != null ? itemPresenter.onFolderLongClick(torrentItem, position) : false
        boolean itemPresenterOnFolderLongClickTorrentItemPositionJavaLangFalse = false;



        itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
        if (itemPresenterJavaLangObjectNull) {


            itemPresenterOnFolderLongClickTorrentItemPositionJavaLangFalse = itemPresenter.onFolderLongClick(torrentItem, androidx.databinding.ViewDataBinding.safeUnbox(position1));
        }
        else {
            itemPresenterOnFolderLongClickTorrentItemPositionJavaLangFalse = false;
        }
        return itemPresenterOnFolderLongClickTorrentItemPositionJavaLangFalse;
    }
}
