/*
 * Binds a rename dialog to a view model that holds the edited file name as MutableLiveData and a
 * selected file. The name flows both ways: executeBindings writes fileName into nameInput, and the
 * text watcher's inverse listener writes edits back into fileName. That write marks bit 0x1 and
 * reruns executeBindings. The caption in cancelText is built from the selected file's title only
 * when the view model is set or everything is invalidated. The two click listeners carry ids that
 * onItemClick dispatches to the view model as read at click time.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gallavo.torrentplayer.dashboard.R;
import dashboard.items.FileViewData;

/**
 * Binds the rename dialog: two-way text on nameInput, a caption built from the selected file's
 * title, and two click callbacks routed through onItemClick by id.
 */
public class HomeRenameBinding extends RenameDialogBinding implements dashboard.callback.PositionClickListener.ItemClickCallback {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    // Inverse binding: copies the edited text back into viewModel.fileName
    public androidx.databinding.InverseBindingListener nameInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text as a String. If the view model or its fileName is
            // null, the edit is dropped.
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(nameInput);
            // viewModel.fileName != null
            boolean viewModelFileNameJavaLangObjectNull = false;
            // viewModel
            com.gallavo.torrentplayer.dashboard.home.rename.HomeRenameViewModel viewModel = HomeRenameBinding.this.viewModel;
            // viewModel.fileName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFileName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelFileName = viewModel.getFileName();

                viewModelFileNameJavaLangObjectNull = (viewModelFileName) != (null);
                if (viewModelFileNameJavaLangObjectNull) {
                    // This change to the observed LiveData sets bit 0x1 and rebinds nameInput.
                    // TextViewBindingAdapter.setText leaves text that already matches alone, so
                    // the round trip does not loop.
                    viewModelFileName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty bits: 0x1 viewModel.fileName, 0x2 viewModel, 0x4 listeners and watcher
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 7 are found by view id rather than by binding tag; the array size of 8 passed
        // in the constructor must cover the highest slot, 7.
        sViewsWithIds.put(R.id.text_title, 5);
        sViewsWithIds.put(R.id.line, 6);
        sViewsWithIds.put(R.id.button_close, 7);
    }

    public HomeRenameBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public HomeRenameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the superclass expects at that position, while slot 0, the
        // ConstraintLayout, is kept here as mboundView0. Local field count 1 is the single
        // fileName LiveData slot.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[4]
                , (android.widget.EditText) bindings[1], (android.view.View) bindings[6], (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]);
        this.actionText.setTag(null);
        this.cancelText.setTag(null);
        this.nameInput.setTag(null);
        this.titleImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The ids 1 and 2 must match the cases in onItemClick: 1 clears the name, 2
        // renames.
        mCallback2 = new dashboard.callback.PositionClickListener(this, 2);
        mCallback1 = new dashboard.callback.PositionClickListener(this, 1);
        // Comes after the callbacks are built, since the first bind attaches them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 alone gives a full bind, because it lies inside both the 0x6 and 0x7 masks
            // and is the bit the listener step checks.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 8257550 is accepted; any other id returns false.
        if (8257550 == variableId) {
            setViewModel((com.gallavo.torrentplayer.dashboard.home.rename.HomeRenameViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gallavo.torrentplayer.dashboard.home.rename.HomeRenameViewModel ViewModel) {
        // Bit 0x2 recomputes the caption and rereads fileName but does not reattach the click
        // listeners, which read viewModel only when clicked.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8257550);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFileName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelFileName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFileName, int fieldId) {
        // fieldId 0 marks the name dirty. Bit 0x1 refreshes only nameInput and leaves the caption
        // as it was.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.gallavo.torrentplayer.dashboard.home.rename.HomeRenameViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model a click does nothing, and an id other than 1 or 2 also does nothing.
        if (viewModelJavaLangObjectNull) {
            switch(sourceId) {
                case 1: {
                    viewModel.clearFileName();
                    break;
                }
                case 2: {
                    viewModel.onClickRename();
                    break;
                }
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes made during this pass set new bits and
            // cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.fileName.getValue()
        java.lang.String viewModelFileName = null;
        // viewModel.fileName
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFileName1 = null;
        // viewModel.selectedFile
        FileViewData file = null;
        // file.title
        java.lang.String fileTitle = null;
        // viewModel
        com.gallavo.torrentplayer.dashboard.home.rename.HomeRenameViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        java.lang.String cancelTextAndroidStringHomeRenameOriginViewModelGetSelectedFileTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {
            viewModelJavaLangObjectNull = (viewModel) != (null);

            // Only a new view model (0x2) or a full invalidate (0x4) rebuilds the caption.
            // Example: flags 0x1 from a name edit pass the 0x7 check but fail 0x6, so selectedFile
            // is not reread and cancelText keeps its text.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModelJavaLangObjectNull) {
                    // selectedFile is read through a plain getter and is not observed, so a later
                    // change to it shows only after setViewModel or invalidateAll.
                    file = viewModel.getSelectedFile();
                }

                // read file.title
                fileTitle = (file != null) ? file.getTitle() : null;

                // read @string/home_rename_origin with the selected file's title
                cancelTextAndroidStringHomeRenameOriginViewModelGetSelectedFileTitle = cancelText.getResources().getString(R.string.home_rename_origin, fileTitle);
            }
            // read viewModel.fileName
            if (viewModelJavaLangObjectNull) {
                viewModelFileName1 = viewModel.getFileName();
            }

            // Runs whenever this block does, so slot 0 follows the current view model's fileName,
            // or null when there is no view model.
            updateLiveDataRegistration(0, viewModelFileName1);

            if (viewModelFileName1 != null) {
                // read viewModel.fileName.getValue()
                viewModelFileName = viewModelFileName1.getValue();
            }
        }
        // The listeners and text watcher are attached only on a full invalidate, since the
        // callback objects are fixed at construction.
        if ((dirtyFlags & 0x4L) != 0) {
            this.actionText.setOnClickListener(mCallback2);
            this.titleImage.setOnClickListener(mCallback1);
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, nameInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for any of the three bits; null is passed through when there is no view model
            // or no name value.
            TextViewBindingAdapter.setText(this.nameInput, viewModelFileName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.cancelText, cancelTextAndroidStringHomeRenameOriginViewModelGetSelectedFileTitle);
        }
    }
}
