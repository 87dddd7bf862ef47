/*
 * Binds the top bar. A TopbarType chooses which buttons, section labels and title texts show, a
 * Boolean showSearch switches between the search and more buttons, and a PlayerListener receives
 * clicks. Setters set bits 0x1, 0x2 and 0x4 and request a rebind. executeBindings derives
 * visibility from a snapshot of the bits, using extra local bits above 0x8 to carry intermediate
 * results. The view model is read only at click time, so changing it alone updates no views.
 */
package app.databinding;

import android.view.View;

import com.gallavo.torrentplayer.core.utils.extensions.ViewExtensionKt;
import com.gallavo.torrentplayer.dashboard.common.view.CustomMediaRouteButton;
import com.gallavo.torrentplayer.dashboard.common.view.TopbarType;

import app.callbacks.PlayerListener;

public class TopbarBinding2 extends TopbarBinding implements dashboard.callback.PositionClickListener.ItemClickCallback {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds= null;

    // views
    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView videoLabel;
    public final android.widget.TextView myBoxLabel;
    public final android.widget.TextView settingLabel;
    public final android.widget.TextView streamLabel;
    // listeners
    public final android.view.View.OnClickListener mCallback11;
    public final android.view.View.OnClickListener mCallback10;
    public final android.view.View.OnClickListener mCallback9;

    public TopbarBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Fifteen slots: the root at 0 and fourteen views at 1 to 14; the id map is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public TopbarBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positions 1 to 14 are split between the ten views passed to TopbarBinding and the four
        // labels kept here at 5 to 8.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (CustomMediaRouteButton) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.homeButton.setTag(null);
        this.castButton.setTag(null);
        this.searchButton.setTag(null);
        this.moreButton.setTag(null);
        this.backButton.setTag(null);
        this.closeButton.setTag(null);
        this.refreshButton.setTag(null);
        this.helpButton.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.videoLabel = (android.widget.TextView) bindings[5];
        this.videoLabel.setTag(null);
        this.myBoxLabel = (android.widget.TextView) bindings[6];
        this.myBoxLabel.setTag(null);
        this.settingLabel = (android.widget.TextView) bindings[7];
        this.settingLabel.setTag(null);
        this.streamLabel = (android.widget.TextView) bindings[8];
        this.streamLabel.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new dashboard.callback.PositionClickListener(this, 2);
        // Id 1 goes to homeButton and calls onHomeClick, id 2 goes to refreshButton and calls
        // onSelectAllClick, and id 3 goes to closeButton and calls onSearchClick, as wired in
        // executeBindings and dispatched in onItemClick.
        mCallback11 = new dashboard.callback.PositionClickListener(this, 3);
        mCallback9 = new dashboard.callback.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Ids must match the ones each setter notifies. A wrong type throws ClassCastException,
        // and an unknown id returns false.
        if (8257538 == variableId) {
            setShowSearch((java.lang.Boolean) variable);
        }
        else if (8257543 == variableId) {
            setViewModel((PlayerListener) variable);
        }
        else if (8257549 == variableId) {
            setTopbarType((TopbarType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * May receive null; executeBindings unboxes null as false.
     */
    @Override
    public void setShowSearch(java.lang.Boolean showSearch) {
        this.showSearch = showSearch;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8257538);
        super.requestRebind();
    }
    @Override
    public void setViewModel(PlayerListener viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8257543);
        super.requestRebind();
    }
    @Override
    public void setTopbarType(TopbarType topbarType) {
        this.topbarType = topbarType;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8257549);
        super.requestRebind();
    }

    /**
     * A null view model makes every click a no-op, and none of the three calls receives the
     * clicked view.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        PlayerListener viewModel = this.viewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        switch(sourceId) {
            case 3: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSearchClick();
                }
                break;
            }
            case 2: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSelectAllClick();
                }
                break;
            }
            case 1: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.onHomeClick();
                }
                break;
            }
        }
    }

    /**
     * Flags are read and zeroed under the lock, so setters arriving mid-pass schedule another
     * pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showSearch = this.showSearch;
        TopbarType topbarType = this.topbarType;

        long showSearchDirty = dirtyFlags & 0xdL;
        boolean showSearchValue;
        boolean hideSearch;
        // safeUnbox turns null into false. Either 0x2000 (shown) or 0x1000 is set, then 0x800
        // (hidden) or 0x400. Since one of 0x2000 and 0x800 is always set here, the 0x2800 test
        // below passes whenever this block ran.
        if (showSearchDirty != 0) {
            showSearchValue = androidx.databinding.ViewDataBinding.safeUnbox(showSearch);
            if (showSearchDirty != 0) {
                dirtyFlags |= showSearchValue ? 0x2000L : 0x1000L;
            }
            hideSearch = !showSearchValue;
            if ((dirtyFlags & 0xdL) != 0) {
                dirtyFlags |= hideSearch ? 0x800L : 0x400L;
            }
        } else {
            showSearchValue = false;
            hideSearch = false;
        }

        long topbarTypeDirty = dirtyFlags & 0xcL;
        boolean notSetting;
        boolean isStream;
        boolean isHome;
        boolean isHomeSelected;
        boolean isMyBox;
        boolean isHomeFolder;
        boolean isSetting;
        boolean notHomeSelected;
        boolean isVideo;
        // Recomputed only when the type or the full-rebind bit changed. A null type makes every
        // equality false and both inequalities true.
        if (topbarTypeDirty != 0) {
            notSetting = topbarType != TopbarType.SETTING;
            isStream = topbarType == TopbarType.STREAM;
            isHome = topbarType == TopbarType.HOME;
            isHomeSelected = topbarType == TopbarType.HOME_SELECTED;
            isMyBox = topbarType == TopbarType.MY_BOX;
            isHomeFolder = topbarType == TopbarType.HOME_FOLDER;
            isSetting = topbarType == TopbarType.SETTING;
            notHomeSelected = topbarType != TopbarType.HOME_SELECTED;
            isVideo = topbarType == TopbarType.VIDEO;
            if (topbarTypeDirty != 0) {
                dirtyFlags |= isHomeFolder ? 0x200L : 0x100L;
            }
        } else {
            isMyBox = false;
            isHomeFolder = false;
            notHomeSelected = false;
            isHomeSelected = false;
            isStream = false;
            isHome = false;
            isVideo = false;
            isSetting = false;
            notSetting = false;
        }
        // The home button shows only in HOME_FOLDER and HOME_SELECTED.
        boolean homeButtonVisible = (dirtyFlags & 0xcL) != 0 ? (isHomeFolder || isHomeSelected) : false;

        boolean notStreamWithSearch = (dirtyFlags & 0x2800L) != 0 && topbarType != TopbarType.STREAM;
        long searchDirty = dirtyFlags & 0xdL;
        boolean notStreamWithoutSearch;
        // Splits the non-STREAM result by showSearch. The search-button path is true only when
        // showSearch is false and the type is not STREAM; the more-button path is true only when
        // showSearch is true and the type is not STREAM. Bits 0x20 and 0x80 mark which path came
        // out true.
        if (searchDirty != 0) {
            notStreamWithoutSearch = hideSearch ? notStreamWithSearch : false;
            if (!showSearchValue) {
                notStreamWithSearch = false;
            }
            if (searchDirty != 0) {
                dirtyFlags |= notStreamWithoutSearch ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0xdL) != 0) {
                dirtyFlags |= notStreamWithSearch ? 0x80L : 0x40L;
            }
        } else {
            notStreamWithoutSearch = false;
            notStreamWithSearch = false;
        }
        // Needed for a showSearch-only change (0x1). In that case the type block was skipped and
        // left notSetting false, which would hide both buttons, so notSetting is recomputed
        // whenever either path is true.
        if ((dirtyFlags & 0xa0L) != 0) {
            notSetting = topbarType != TopbarType.SETTING;
        }

        long visibilityDirty = dirtyFlags & 0xdL;
        boolean searchButtonVisible;
        boolean moreButtonVisible;
        if (visibilityDirty != 0) {
            // Example: showSearch TRUE with type VIDEO makes the more-button path and notSetting
            // true, so moreButton shows and searchButton hides. A null showSearch with the same
            // type shows searchButton instead, and in SETTING neither shows.
            searchButtonVisible = notStreamWithoutSearch ? notSetting : false;
            moreButtonVisible = notStreamWithSearch ? notSetting : false;
        } else {
            searchButtonVisible = false;
            moreButtonVisible = false;
        }

        // Listeners are attached only on a full rebind, using the three listener objects built
        // once in the constructor.
        if ((dirtyFlags & 0x8L) != 0) {
            this.homeButton.setOnClickListener(mCallback9);
            this.closeButton.setOnClickListener(mCallback11);
            this.refreshButton.setOnClickListener(mCallback10);
        }

        // With a null type, castButton and backButton stay visible and every other view here
        // hides, since only the two inequality flags are true.
        if ((dirtyFlags & 0xcL) != 0) {
            ViewExtensionKt.setVisible(this.homeButton, homeButtonVisible);
            ViewExtensionKt.setVisible(this.castButton, notHomeSelected);
            ViewExtensionKt.setVisible(this.backButton, notSetting);
            ViewExtensionKt.setVisible(this.refreshButton, isHomeSelected);
            ViewExtensionKt.setVisible(this.helpButton, isHome);
            ViewExtensionKt.setVisible(this.videoLabel, isVideo);
            ViewExtensionKt.setVisible(this.myBoxLabel, isMyBox);
            ViewExtensionKt.setVisible(this.settingLabel, isSetting);
            ViewExtensionKt.setVisible(this.streamLabel, isStream);
            ViewExtensionKt.setVisible(this.titleText, isHomeFolder);
            ViewExtensionKt.setVisible(this.subtitleText, isHomeSelected);
        }
        // Uses mask 0xd, so a type change also refreshes these two buttons even when showSearch
        // did not change.
        if (visibilityDirty != 0) {
            ViewExtensionKt.setVisible(this.searchButton, searchButtonVisible);
            ViewExtensionKt.setVisible(this.moreButton, moreButtonVisible);
        }
    }
    // dirty flags: 0x1 showSearch, 0x2 viewModel, 0x4 topbarType, 0x8 listeners
    public long mDirtyFlags = 0xffffffffffffffffL;
}
