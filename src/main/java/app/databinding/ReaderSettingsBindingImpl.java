/*
 * Binds a settings screen to a SettingsViewModel. Three LiveData values are observed as local
 * fields 0 to 2: the getFlagLiveData and getAdsEnabledLiveData booleans and the
 * SubtitleSettingViewData style. Their changes and setViewModel set bits in mDirtyFlags, and
 * executeBindings applies only the groups those bits select. The two check boxes are two-way:
 * rebinds push LiveData values into them, and the inverse listeners write user toggles back into
 * the same LiveData. Clicks on the title and subtitle text route through onItemClick to
 * reloadSettings and saveSettings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.gallavo.torrentplayer.dashboard.R;

import dashboard.bindings.EditTextUtilsKt;
import dashboard.bindings.GlideUtilsKt;
import dashboard.callback.PositionClickListener;
import app.settings.viewmodel.SettingsViewModel;
import app.subtitle.SubtitleSettingViewData;

public class ReaderSettingsBindingImpl extends SettingBinding implements PositionClickListener.ItemClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 9 to 17 are found by id. Slot 0 is the root and slots 1 to 8 hold the layout's
        // tagged views, which gives mapBindings 18 slots.
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.text_size, 10);
        sViewsWithIds.put(R.id.text_a, 11);
        sViewsWithIds.put(R.id.seek_bar, 12);
        sViewsWithIds.put(R.id.text_aa, 13);
        sViewsWithIds.put(R.id.spinner_font, 14);
        sViewsWithIds.put(R.id.spinner_alignment, 15);
        sViewsWithIds.put(R.id.text_position, 16);
        sViewsWithIds.put(R.id.seek_bar_position, 17);
    }
    // views
    public final android.widget.LinearLayout mRootLayout;
    public final ImageView mBackgroundImage;
    // 0x1: second check box data, 0x2: first check box data, 0x4: font style, 0x8: view model, 0x10: full rebind
    public long mDirtyFlags = -1L;

    public ReaderSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    public ReaderSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the local field count, one per observed LiveData. The remaining arguments are cast
        // from their slots in the order SettingBinding's constructor takes its views.
        super(bindingComponent, root, 3, (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8], (android.widget.CheckBox) bindings[5], (android.widget.CheckBox) bindings[6], (com.warkiz.widget.IndicatorSeekBar) bindings[12], (com.warkiz.widget.IndicatorSeekBar) bindings[17], (com.jaredrummler.materialspinner.MaterialSpinner) bindings[15], (com.jaredrummler.materialspinner.MaterialSpinner) bindings[14], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[16], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[10], (com.gallavo.torrentplayer.dashboard.common.view.ToolbarView) bindings[9], (android.widget.ImageView) bindings[4], (android.widget.ImageView) bindings[3]);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.checkBox1.setTag(null);
        this.checkBox2.setTag(null);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mBackgroundImage = (android.widget.ImageView) bindings[1];
        this.mBackgroundImage.setTag(null);
        this.valueText.setTag(null);
        this.icon1.setTag(null);
        this.icon2.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 come back as sourceId in onItemClick. Both listeners exist before
        // invalidateAll, so the first rebind can attach them.
        mClickListener2 = new PositionClickListener(this, 2);
        mClickListener1 = new PositionClickListener(this, 1);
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
                // Only the full-rebind bit 0x10 is set. Every mask in executeBindings includes it,
                // so the first rebind reads all three LiveData and attaches all listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match updateLiveDataRegistration: 0 is getFlagLiveData (bit 0x1, checkBox2), 1
        // is getAdsEnabledLiveData (bit 0x2, checkBox1), and 2 is the style LiveData (bit 0x4).
        switch (localFieldId) {
            case 0 :
                return onChangeFirstCheckBoxLiveData((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeSecondCheckBoxLiveData((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeFontStyleLiveData((MutableLiveData<SubtitleSettingViewData>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeSecondCheckBoxLiveData(MutableLiveData<java.lang.Boolean> SecondCheckBoxLiveData, int fieldId) {
        // Only fieldId 0 sets the bit and returns true; other ids are ignored. The two handlers
        // below follow the same rule.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeFirstCheckBoxLiveData(MutableLiveData<java.lang.Boolean> FirstCheckBoxLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeFontStyleLiveData(MutableLiveData<SubtitleSettingViewData> fontStyleLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (8257550 == variableId) {
            setViewModel((SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(SettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of masks 0x19, 0x1a and 0x1c, so a new view model re-reads and
            // re-registers all three LiveData. It does not re-attach listeners or reload the
            // background image, which need 0x10.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8257550);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a LiveData change arriving during the view
            // updates leaves its bit for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingsViewModel viewModel = mViewModel;
        // These locals start unassigned, and every branch below assigns all five to satisfy Java's
        // definite-assignment rule. A default false or 0 is kept only when its mask is clear, and
        // then the matching setter below is skipped.
        boolean secondChecked;
        int textSize;
        boolean firstChecked;
        int textColor;
        int backgroundColor;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is getFlagLiveData, view model and full rebind. For example, a style change
            // alone gives flags 0x4: 0x4 & 0x19 and 0x4 & 0x1a are zero, so both boxes keep their
            // state, and only the 0x1c group runs.
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<java.lang.Boolean> secondCheckBoxLiveData = viewModel != null ? viewModel.getFlagLiveData() : null;
                updateLiveDataRegistration(0, secondCheckBoxLiveData);
                // safeUnbox maps a null LiveData or null value to false, which unchecks the box.
                secondChecked = ViewDataBinding.safeUnbox(secondCheckBoxLiveData != null ? secondCheckBoxLiveData.getValue() : null);
            } else {
                secondChecked = false;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<java.lang.Boolean> firstCheckBoxLiveData = viewModel != null ? viewModel.getAdsEnabledLiveData() : null;
                updateLiveDataRegistration(1, firstCheckBoxLiveData);
                firstChecked = ViewDataBinding.safeUnbox(firstCheckBoxLiveData != null ? firstCheckBoxLiveData.getValue() : null);
            } else {
                firstChecked = false;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<SubtitleSettingViewData> fontStyleLiveData = viewModel != null ? viewModel.getSettingsLiveData() : null;
                updateLiveDataRegistration(2, fontStyleLiveData);
                SubtitleSettingViewData fontStyle = fontStyleLiveData != null ? fontStyleLiveData.getValue() : null;
                // A null style yields 0 for the size and both colours, and 0 as a colour int is
                // fully transparent.
                if (fontStyle != null) {
                    textSize = fontStyle.getTextSize();
                    backgroundColor = fontStyle.getBackgroundColor();
                    textColor = fontStyle.getTextColor();
                } else {
                    backgroundColor = 0;
                    textColor = 0;
                    textSize = 0;
                }
            } else {
                backgroundColor = 0;
                textColor = 0;
                textSize = 0;
            }
        } else {
            backgroundColor = 0;
            secondChecked = false;
            textColor = 0;
            firstChecked = false;
            textSize = 0;
        }

        // Only a full rebind attaches the click listeners and the inverse-checked listeners and
        // loads the img_preview_blur drawable into the background image, since none of these
        // depends on view-model data.
        if ((dirtyFlags & 0x10L) != 0) {
                this.titleText.setOnClickListener(mClickListener1);
                this.subtitleText.setOnClickListener(mClickListener2);
                // Passing the inverse listener makes each toggle of the box call its onChange
                // below, which writes the new state back to the view model.
                CompoundButtonBindingAdapter.setListeners(checkBox1, null, firstCheckedListener);
                CompoundButtonBindingAdapter.setListeners(checkBox2, null, secondCheckedListener);
                ImageView backgroundImage = this.mBackgroundImage;
                GlideUtilsKt.loadImageStyled(backgroundImage, null, AppCompatResources.getDrawable(backgroundImage.getContext(), R.drawable.img_preview_blur), null, null, false, false, 0.0F);
            }
        // checkBox1 shows getAdsEnabledLiveData and checkBox2 shows getFlagLiveData, the same
        // pairs the inverse listeners write back to.
        if ((dirtyFlags & 0x1aL) != 0) {
                CompoundButtonBindingAdapter.setChecked(this.checkBox1, firstChecked);
            }
        if ((dirtyFlags & 0x19L) != 0) {
                CompoundButtonBindingAdapter.setChecked(this.checkBox2, secondChecked);
            }
        // All five style uses share mask 0x1c, so one style change updates the value text and both
        // icon tints together.
        if ((dirtyFlags & 0x1cL) != 0) {
                ViewBindingAdapter.setBackground(this.valueText, Converters.convertColorToDrawable(backgroundColor));
                this.valueText.setTextColor(textColor);
                EditTextUtilsKt.setTextSizeSp(this.valueText, textSize);
                GlideUtilsKt.setTintColor(this.icon1, backgroundColor);
                GlideUtilsKt.setTintColor(this.icon2, textColor);
            }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        // sourceId is the id each PositionClickListener was built with: 1 for titleText and 2 for
        // subtitleText. Other ids do nothing, and so does a click with no view model.
        switch(sourceId) {
            case 1: {
                SettingsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.reloadSettings();
                }
                break;
            }
            case 2: {
                SettingsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.saveSettings();
                }
                break;
            }
        }
    }
    // Listeners
    public androidx.databinding.InverseBindingListener firstCheckedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // The state read at the time of the change goes into getAdsEnabledLiveData. That
            // LiveData is local field 1, so the write sets 0x2 and schedules a rebind that sets
            // checkBox1 again. Nothing is written when the view model or its LiveData is null.
            boolean checkBox1IsChecked = checkBox1.isChecked();
            SettingsViewModel viewModel = mViewModel;
            if ((viewModel) != (null)) {
                MutableLiveData<java.lang.Boolean> firstCheckBoxLiveData = viewModel.getAdsEnabledLiveData();
                if (firstCheckBoxLiveData != null) {
                    firstCheckBoxLiveData.setValue(checkBox1IsChecked);
                }
            }
        }
    };
    public androidx.databinding.InverseBindingListener secondCheckedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Same path for checkBox2: the write goes to getFlagLiveData, which is local field 0
            // and sets bit 0x1.
            boolean checkBox2IsChecked = checkBox2.isChecked();
            SettingsViewModel viewModel = mViewModel;
            if ((viewModel) != (null)) {
                MutableLiveData<java.lang.Boolean> secondCheckBoxLiveData = viewModel.getFlagLiveData();
                if (secondCheckBoxLiveData != null) {
                    secondCheckBoxLiveData.setValue(checkBox2IsChecked);
                }
            }
        }
    };
    // callbacks
    public final android.view.View.OnClickListener mClickListener1;
    /**
     * Both click listeners are final and set in the constructor body. The inverse listeners above
     * come from field initializers, which run earlier, right after the superclass constructor, so
     * all four exist when invalidateAll runs.
     */
    public final android.view.View.OnClickListener mClickListener2;
}
