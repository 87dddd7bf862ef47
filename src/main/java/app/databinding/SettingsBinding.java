/*
 * Binds the settings screen. Eight rows get click listeners that each call one action on a state
 * view model, a version line is filled from a string resource, and one row is shown only when the
 * view model reports that it is cached. setPresenter, or setVariable with the presenter id, stores
 * the presenter, sets a dirty bit and requests a rebind. executeBindings applies the listeners and
 * version text after invalidateAll, and updates the row's visibility whenever the presenter
 * changes. Clicks read the presenter at click time and are ignored while it is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gallavo.torrentplayer.core.utils.extensions.ViewExtensionKt;
import com.gallavo.torrentplayer.dashboard.R;
import dashboard.callback.PositionClickListener;
import ui.state.StateViewModel;

public class SettingsBinding extends SettingsBindingBase implements PositionClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.status_bar, 10);
        sViewsWithIds.put(R.id.topbar, 11);
        sViewsWithIds.put(R.id.image_theme, 12);
        sViewsWithIds.put(R.id.image_general, 13);
        sViewsWithIds.put(R.id.image_player, 14);
        sViewsWithIds.put(R.id.image_subtitle, 15);
        sViewsWithIds.put(R.id.image_cast, 16);
        sViewsWithIds.put(R.id.image_lang, 17);
        sViewsWithIds.put(R.id.image_setting, 18);
        sViewsWithIds.put(R.id.image_help, 19);
    }

    /**
     * Bit 0x1 marks a new presenter and bit 0x2 a full invalidation.
     */
    public long dirtyFlags = -1L;
    // views
    @NonNull
    public final RelativeLayout rowOne;
    @NonNull
    public final RelativeLayout rowTwo;
    @NonNull
    public final RelativeLayout rowThree;
    @NonNull
    public final RelativeLayout rowFour;
    @NonNull
    public final RelativeLayout rowFive;
    @NonNull
    public final TextView versionText;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener castClickListener;
    @Nullable
    public final android.view.View.OnClickListener generalClickListener;
    @Nullable
    public final android.view.View.OnClickListener themeClickListener;
    @Nullable
    public final android.view.View.OnClickListener playerClickListener;
    @Nullable
    public final android.view.View.OnClickListener subtitleClickListener;
    @Nullable
    public final android.view.View.OnClickListener langClickListener;
    @Nullable
    public final android.view.View.OnClickListener helpClickListener;
    @Nullable
    public final android.view.View.OnClickListener settingClickListener;

    public SettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots, indices 0 to 19, cover the highest id-mapped slot, 19.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.view.View) bindings[10]
            , (com.gallavo.torrentplayer.dashboard.common.view.TopbarView) bindings[11]
            );
        this.firstRow.setTag(null);
        this.secondRow.setTag(null);
        this.thirdRow.setTag(null);
        this.fourthRow.setTag(null);
        // rowOne, taken from slot 0, gets no click listener in executeBindings.
        this.rowOne = (android.widget.RelativeLayout) bindings[0];
        this.rowOne.setTag(null);
        this.rowTwo = (android.widget.RelativeLayout) bindings[1];
        this.rowTwo.setTag(null);
        this.rowThree = (android.widget.RelativeLayout) bindings[6];
        this.rowThree.setTag(null);
        this.rowFour = (android.widget.RelativeLayout) bindings[7];
        this.rowFour.setTag(null);
        this.rowFive = (android.widget.RelativeLayout) bindings[8];
        this.rowFive.setTag(null);
        this.versionText = (android.widget.TextView) bindings[9];
        this.versionText.setTag(null);
        setRootTag(root);
        // listeners
        castClickListener = new PositionClickListener(this, 4);
        // Source ids 1 to 8 are each used once. In onItemClick they map, in order, to stop,
        // showError, showSuccess, showRetry, showLoading, pause, showEmpty and resume.
        generalClickListener = new PositionClickListener(this, 2);
        themeClickListener = new PositionClickListener(this, 7);
        playerClickListener = new PositionClickListener(this, 5);
        subtitleClickListener = new PositionClickListener(this, 3);
        langClickListener = new PositionClickListener(this, 1);
        helpClickListener = new PositionClickListener(this, 8);
        settingClickListener = new PositionClickListener(this, 6);
        // Bit 0x2 from invalidateAll both attaches the listeners and sets the version text.
        // Because it is inside mask 0x3, it also counts as a presenter change for the visibility
        // check.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the presenter id is accepted, and any other id returns false. A value that is not a
        // StateViewModel throws ClassCastException at the cast.
        if (8257550 == variableId) {
            setPresenter((StateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable StateViewModel Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8257550);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Every case reads mPresenter afresh. A presenter set after binding is therefore used
        // without a rebind, and a click while it is null does nothing.
        switch(sourceId) {
            case 1: {
                // presenter
                StateViewModel presenter = this.mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {













                    presenter.stop();
                }
                break;
            }
            case 2: {
                // presenter
                StateViewModel presenter = this.mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {













                    presenter.showError();
                }
                break;
            }
            case 3: {
                // presenter
                StateViewModel presenter = this.mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {













                    presenter.showSuccess();
                }
                break;
            }
            case 4: {
                // presenter
                StateViewModel presenter = this.mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {













                    presenter.showRetry();
                }
                break;
            }
            case 5: {
                // presenter
                StateViewModel presenter = this.mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {













                    presenter.showLoading();
                }
                break;
            }
            case 6: {
                // presenter
                StateViewModel presenter = this.mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {













                    presenter.pause();
                }
                break;
            }
            case 7: {
                // presenter
                StateViewModel presenter = this.mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {













                    presenter.showEmpty();
                }
                break;
            }
            case 8: {
                // presenter
                StateViewModel presenter = this.mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {













                    presenter.resume();
                }
                break;
            }
        }
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // presenter
        StateViewModel presenter = this.mPresenter;
        // Mask 0x3 means a new presenter or a full invalidation. isCached is queried only then,
        // and a null presenter counts as not cached.
        boolean presenterChanged = (dirtyFlags & 0x3L) != 0;
        // presenterIsCached
        boolean presenterIsCached = presenterChanged && presenter != null ? presenter.isCached() : false;
        String versionTextAndroidStringSettingVersionInfo = null;

        // Only a full invalidation reaches this block, since no setter sets 0x2. One application
        // is enough because the listeners are final and the text does not depend on the presenter.
        if ((dirtyFlags & 0x2L) != 0) {
            // firstRow, secondRow, thirdRow and fourthRow get sources 5, 2, 3 and 4. Further down,
            // rowTwo to rowFive get sources 1, 6, 7 and 8.
            this.firstRow.setOnClickListener(playerClickListener);
            this.secondRow.setOnClickListener(generalClickListener);
            this.thirdRow.setOnClickListener(subtitleClickListener);
            this.fourthRow.setOnClickListener(castClickListener);
            this.rowTwo.setOnClickListener(langClickListener);
            this.rowThree.setOnClickListener(settingClickListener);
            this.rowFour.setOnClickListener(themeClickListener);
            this.rowFive.setOnClickListener(helpClickListener);




            // The text is formatted from R.string.setting_version_info with two fixed arguments,
            // so it never depends on the presenter.
            versionTextAndroidStringSettingVersionInfo
            = this.versionText.getResources().getString(R.string.setting_version_info, "1.0.2", 16);

                // read @string/setting_version_info
                TextViewBindingAdapter.setText(this.versionText, versionTextAndroidStringSettingVersionInfo);
        }
        if (presenterChanged) {
                // rowFour is visible only for a non-null presenter whose isCached returns true.
                // For example, setting the presenter to null hides it on the next pass.
                ViewExtensionKt.setVisible(this.rowFour, (presenterIsCached));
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
            // Replaces any pending bits with 0x2 alone. Because 0x2 falls inside mask 0x3, the
            // next pass redoes every view update.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int localFieldInternalIndex) {
        // No observable fields are registered (the local field count is 0), so this always returns
        // false.
        return false;
    }

}
