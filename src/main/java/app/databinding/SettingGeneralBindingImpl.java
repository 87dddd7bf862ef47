/*
 * Binds a SettingGeneralViewModel to the general settings screen by observing two LiveData values:
 * the concurrency limit drives the spinner's selected value and the download folder fills a text
 * view. Setters and LiveData callbacks only mark bits in mDirtyFlags and request a rebind.
 * executeBindings clears the bits and refreshes only the views whose inputs changed. The spinner
 * receives the limit minus one, and a missing view model or value counts as 0 before the
 * subtraction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.dashboard.ViewBindingAdapters;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.gallavo.torrentplayer.dashboard.R;
import com.gallavo.torrentplayer.dashboard.common.view.ToolbarView;
import com.gallavo.torrentplayer.dashboard.setting.general.viewmodel.SettingGeneralViewModel;

public class SettingGeneralBindingImpl extends SettingGeneralBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots mapped by id: toolbar 3, download folder button 4, concurrency text 5 and guide
        // text 6. Slots 0 to 2 are found by binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.button_download_folder, 4);
        sViewsWithIds.put(R.id.text_download_concurrent, 5);
        sViewsWithIds.put(R.id.text_download_concurrent_guide, 6);
    }
    public final LinearLayout mboundView0;
    public final TextView mboundView1;

    // dirty flags: 0x1 viewModel.concurrencyLimit, 0x2 viewModel.downloadFolder, 0x4 viewModel, 0x8 initial binding
    public long mDirtyFlags = 0xffffffffffffffffL;

    public SettingGeneralBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots, 0 through 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public SettingGeneralBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: slot 0 for the concurrency limit and slot 1 for the
        // download folder. The container field receives slot 4, the view with id
        // button_download_folder.
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[4]
            , (MaterialSpinner) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (ToolbarView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Clears the tags that located the root, the folder text and the spinner.
        this.concurrentSpinner.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with 0x8, which both the 0xd and 0xe masks include, so
            // both values are read again.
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
        // Accepts only this id; anything else returns false and leaves mViewModel unchanged.
        if (8257550 == variableId) {
            setViewModel((SettingGeneralViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(SettingGeneralViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8257550);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 maps to the concurrency limit and slot 1 to the download folder, the same numbers
        // used in updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onConcurrencyChanged((LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onTitleChanged((LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onConcurrencyChanged(LiveData<java.lang.Integer> ConcurrencyLimit, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Receives the download folder LiveData registered in slot 1 and sets bit 0x2. fieldId 0 is a
     * value change; other ids are ignored.
     */
    public final boolean onTitleChanged(LiveData<java.lang.String> DownloadFolder, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock, so a change during this
        // pass schedules another.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelConcurrencyIntegerSafeUnboxViewModelConcurrencyGetValue = 0;
        LiveData<java.lang.Integer> viewModelConcurrency = null;
        SettingGeneralViewModel viewModel = this.mViewModel;
        java.lang.String viewModelDownloadFolderGetValue = null;
        LiveData<java.lang.String> viewModelDownloadFolder = null;
        int viewModelConcurrencyIntegerSafeUnboxViewModelConcurrencyGetValueIntegerValueOf = 0;
        java.lang.Integer viewModelConcurrencyGetValue = null;
        int viewModelConcurrencyIntegerSafeUnbox = 0;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.concurrencyLimit
                        viewModelConcurrency = viewModel.getConcurrentLimit();
                    }
                    // Slot 0 is re-registered each time, so swapping the view model moves the
                    // observation to the new LiveData, and null removes it.
                    updateLiveDataRegistration(0, viewModelConcurrency);


                // Worked values: a limit of 3 gives the spinner 3 - 1 = 2, while a null LiveData
                // or a null value unboxes to 0 and gives -1. The second safeUnbox on the int
                // result leaves it unchanged.
                if (viewModelConcurrency != null) {
                    // read viewModel.concurrencyLimit.getValue()
                    viewModelConcurrencyGetValue = viewModelConcurrency.getValue();
                }


                // read safeUnbox(viewModel.concurrencyLimit.getValue())
                viewModelConcurrencyIntegerSafeUnbox = ViewDataBinding.safeUnbox(viewModelConcurrencyGetValue);
                // read (safeUnbox(viewModel.concurrencyLimit.getValue())) - (1)
                viewModelConcurrencyIntegerSafeUnboxViewModelConcurrencyGetValue = (viewModelConcurrencyIntegerSafeUnbox) - (1);
                // read safeUnbox((safeUnbox(viewModel.concurrencyLimit.getValue())) - (1))
                viewModelConcurrencyIntegerSafeUnboxViewModelConcurrencyGetValueIntegerValueOf = ViewDataBinding.safeUnbox(viewModelConcurrencyIntegerSafeUnboxViewModelConcurrencyGetValue);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.downloadFolder
                        viewModelDownloadFolder = viewModel.getDownloadFolder();
                    }
                    // The same registration step for the download folder, in slot 1.
                    updateLiveDataRegistration(1, viewModelDownloadFolder);


                if (viewModelDownloadFolder != null) {
                    // read viewModel.downloadFolder.getValue()
                    viewModelDownloadFolderGetValue = viewModelDownloadFolder.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null folder value is passed through as null text.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelDownloadFolderGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The spinner value is refreshed only when the limit, the view model or the initial
            // pass changed, as mask 0xd selects.
            ViewBindingAdapters.bindSpinnerValue(this.concurrentSpinner, viewModelConcurrencyIntegerSafeUnboxViewModelConcurrencyGetValueIntegerValueOf);
        }
    }
}
