/*
 * Binds a VideoOptionViewModel's selected item to an options sheet. The title goes into a text
 * view, and four rows switch visibility according to the item's favorite and safe-box flags. Each
 * of the eight rows has its own PositionClickListener whose id equals the row number, and
 * onItemClick switches on that id to call the matching view model action. The selected item is
 * read directly rather than observed, so the rows update only when setViewModel or invalidateAll
 * runs again. Every action is skipped while no view model is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gallavo.torrentplayer.core.utils.extensions.ViewExtensionKt;
import com.gallavo.torrentplayer.dashboard.video.option.viewmodel.VideoOptionViewModel;
import dashboard.callback.PositionClickListener;
import dashboard.items.FileViewData;

public class VideoOptionBindingImpl extends VideoOptionBinding implements PositionClickListener.ItemClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // No views are located by id; all ten slots are found by binding tags.
        sViewsWithIds = null;
    }
    public final LinearLayout mboundView0;
    public final TextView mboundView1;
    public final View.OnClickListener mOptionRow1Click;
    public final View.OnClickListener mOptionRow2Click;
    public final View.OnClickListener mOptionRow8Click;
    public final View.OnClickListener mOptionRow6Click;
    public final View.OnClickListener mOptionRow7Click;
    public final View.OnClickListener mOptionRow3Click;
    public final View.OnClickListener mOptionRow4Click;
    public final View.OnClickListener mOptionRow5Click;

    // dirty flags: 0x1 viewModel, 0x2 listeners (initial binding)
    public long mDirtyFlags = 0xffffffffffffffffL;
    public VideoOptionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: 0 is the root, 1 the title text, and row N sits in slot N + 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public VideoOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, so onFieldChange returns false for every change.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[4]
            );
        this.optionRow8.setTag(null);
        this.optionRow2.setTag(null);
        this.optionRow1.setTag(null);
        this.optionRow6.setTag(null);
        this.optionRow7.setTag(null);
        this.optionRow4.setTag(null);
        this.optionRow5.setTag(null);
        this.optionRow3.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Each listener's id is its row number, and onItemClick relies on this: renumbering a
        // listener changes which action its row triggers.
        mOptionRow1Click = new PositionClickListener(this, 1);
        mOptionRow3Click = new PositionClickListener(this, 3);
        mOptionRow4Click = new PositionClickListener(this, 4);
        mOptionRow8Click = new PositionClickListener(this, 8);
        mOptionRow5Click = new PositionClickListener(this, 5);
        mOptionRow6Click = new PositionClickListener(this, 6);
        mOptionRow7Click = new PositionClickListener(this, 7);
        mOptionRow2Click = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 also falls within the 0x3 mask, so a full invalidation reads the selected item
            // again as well as reattaching the listeners.
            mDirtyFlags = 0x2L;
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
        // Only this id is accepted; any other id returns false.
        if (8257550 == variableId) {
            setViewModel((VideoOptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(VideoOptionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 reads the selected item again without touching the listeners.
            mDirtyFlags |= 0x1L;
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock, so a change during this pass triggers
            // another.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean safeboxData = false;
        boolean favoriteData = false;
        java.lang.String dataName = null;
        boolean safeboxDataSafeBox = false;
        boolean dataFavorite = false;
        VideoOptionViewModel viewModel = this.mViewModel;
        FileViewData data = null;

        if ((dirtyFlags & 0x3L) != 0) {


                if (viewModel != null) {
                    // read viewModel.selectedItem
                    data = viewModel.getSelectedItem();
                }


                // With no item, both flags stay false, so the not-favorite and not-safe-box rows
                // get true, their counterparts get false, and the title is null.
                if (data != null) {
                    // read data.safeBox
                    safeboxDataSafeBox = data.isSafeBox();
                    // read data.title
                    dataName = data.getTitle();
                    // read data.favorite
                    dataFavorite = data.isFavorite();
                }


            // read !data.safeBox
            safeboxData = !safeboxDataSafeBox;
            // read !data.favorite
            favoriteData = !dataFavorite;
        }
        // Listeners are attached only on the initial pass; when clicked they call into whatever
        // mViewModel holds at that moment.
        if ((dirtyFlags & 0x2L) != 0) {

            this.optionRow8.setOnClickListener(mOptionRow8Click);
            this.optionRow2.setOnClickListener(mOptionRow2Click);
            this.optionRow1.setOnClickListener(mOptionRow1Click);
            this.optionRow6.setOnClickListener(mOptionRow6Click);
            this.optionRow7.setOnClickListener(mOptionRow7Click);
            this.optionRow4.setOnClickListener(mOptionRow4Click);
            this.optionRow5.setOnClickListener(mOptionRow5Click);
            this.optionRow3.setOnClickListener(mOptionRow3Click);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each pair gets opposite values: rows 2 and 3 follow the favorite flag, and rows 6
            // and 7 follow the safe-box flag. For a favorite item outside the safe box, rows 3 and
            // 6 get true and rows 2 and 7 get false.
            ViewExtensionKt.setVisible(this.optionRow2, favoriteData);
            ViewExtensionKt.setVisible(this.optionRow6, safeboxData);
            ViewExtensionKt.setVisible(this.optionRow7, safeboxDataSafeBox);
            ViewExtensionKt.setVisible(this.optionRow3, dataFavorite);
            TextViewBindingAdapter.setText(this.mboundView1, dataName);
        }
    }
    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {

        switch (position) {
            case 1: {
                    VideoOptionViewModel viewModel = this.mViewModel;
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                            viewModel.onClickDismiss();
                    }
                break;
            }
            case 8: {
                    VideoOptionViewModel viewModel = this.mViewModel;
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                            viewModel.onClickDetails();
                    }
                break;
            }
            case 5: {
                    VideoOptionViewModel viewModel = this.mViewModel;
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                            viewModel.onClickClose();
                    }
                break;
            }
            case 4: {
                    VideoOptionViewModel viewModel = this.mViewModel;
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                            viewModel.resetState();
                    }
                break;
            }
            case 2: {
                    VideoOptionViewModel viewModel = this.mViewModel;
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                            viewModel.onClickAddToFavorite();
                    }
                break;
            }
            case 6: {
                    VideoOptionViewModel viewModel = this.mViewModel;
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                            viewModel.onClickMoveToSafebox();
                    }
                break;
            }
            case 3: {
                    VideoOptionViewModel viewModel = this.mViewModel;
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                            viewModel.onClickRemoveFavorite();
                    }
                break;
            }
            case 7: {
                    VideoOptionViewModel viewModel = this.mViewModel;
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                            viewModel.onClickRemoveFromSafeBox();
                    }
                break;
            }
        }
    }
}
