/*
 * Binds a text-editing dialog to a TextEditorViewModel with two-way text. The model's content
 * LiveData fills inputField, and edits typed into inputField are written back into that same
 * LiveData. The saveFailed LiveData drives counterView through setVisible; clearButton clears the
 * content and hintView saves it. Setters and LiveData observers only mark bits in mDirtyFlags and
 * request a rebind, and executeBindings then applies only the groups whose bits are set. Content
 * and saveFailed are observed through local field slots 0 and 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dashboard.callback.PositionClickListener;
import com.gallavo.torrentplayer.core.utils.extensions.ViewExtensionKt;
import app.editor.TextEditorViewModel;

public class RenameDialogBindingImpl extends SearchInputBinding implements PositionClickListener.ItemClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.gallavo.torrentplayer.dashboard.R.id.text_title, 5);
        sViewsWithIds.put(com.gallavo.torrentplayer.dashboard.R.id.line, 6);
        // Slots 5 to 7 are found by id; slot 0 is the root and slots 1 to 4 are the tagged views.
        sViewsWithIds.put(com.gallavo.torrentplayer.dashboard.R.id.button_close, 7);
    }

    public final ConstraintLayout mboundView0;
    public final View.OnClickListener mCallback17;
    public final View.OnClickListener mCallback18;
    /**
     * Installed on inputField by setTextWatcher, so each text change is pushed back into the
     * model.
     */
    public InverseBindingListener sIncludesInputFieldAnrdoidTextAttrChanged;
    /**
     * Bits: 1 content changed, 2 saveFailed changed, 4 model replaced, 8 full rebind.
     */
    public long mDirtyFlags;


    public RenameDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public RenameDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (android.widget.EditText) bindings[1]
                , (android.view.View) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
        );
        this.mDirtyFlags = -1L;
        this.clearButton.setTag(null);
        this.hintView.setTag(null);
        this.inputField.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.counterView.setTag(null);
        this.setRootTag(root);
        // writes the edited text back into the view model's content
        this.sIncludesInputFieldAnrdoidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Reads the field's current text as a String; if the model or its content LiveData
                // is null, the edit is not stored.
                String sIncludesInputFieldAnrdoidTextAttrChangedMInputFieldAndroidTextAttrGet = TextViewBindingAdapter.getTextString(inputField);
                TextEditorViewModel viewModel = model;
                if ((viewModel) != null) {
                    androidx.lifecycle.MutableLiveData<String> content = viewModel.getContent();
                    if (content != null) {
                        content.setValue(sIncludesInputFieldAnrdoidTextAttrChangedMInputFieldAndroidTextAttrGet);
                    }
                }
            }
        };
        this.mCallback17 = new PositionClickListener(this, 1);
        // Id 1 is the clearButton click and id 2 the hintView click, as wired in executeBindings.
        this.mCallback18 = new PositionClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    public final void onItemClick(int sourceId , View callbackArg) {
        // The model is read at click time, and with no model set both clicks do nothing.
        switch (sourceId) {
            case 1: {
                TextEditorViewModel viewModel = this.model;
                boolean viewModelJavaLangObjectNull = (viewModel) != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel.clearContent();
                }
                break;
            }
            case 2: {
                TextEditorViewModel viewModel = this.model;
                boolean viewModelJavaLangObjectNull = (viewModel) != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel.saveContent();
                }
                break;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 8 falls inside every mask used in executeBindings (8, 12, 13, 14 and 15),
            // so the next pass refreshes everything.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the content LiveData and slot 1 holds saveFailed, matching the
        // updateLiveDataRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelTitle((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 1:
                return this.onChangeViewModelSaveFailed((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<String> ViewModelTitle, int fieldId) {
        // fieldId 0 is the id a LiveData change reports; other ids leave the flags alone.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelSaveFailed(androidx.lifecycle.LiveData<Boolean> ViewModelSaveFailed, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller knows this layout has no such variable.
        if (8257550 == variableId) {
            this.setModel((TextEditorViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(TextEditorViewModel Model) {
        this.model = Model;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(8257550);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TextEditorViewModel viewModel = this.model;
        java.lang.String viewModelTitleGet = null;
        LiveData<String> viewModelTitle = null;
        LiveData<Boolean> viewModelSaveFailed = null;
        boolean viewModelSaveFailedValue = false;
        TextViewBindingAdapter.AfterTextChanged viewModelTextChangeListener = null;
        if ((dirtyFlags & 15) != 0) {


            // Mask 13 means content, model or full rebind. Example: an observed content change
            // sets only bit 1, so 1 & 13 reruns this block, while 1 & 14 and 1 & 12 skip the
            // saveFailed read and the watcher.
            if ((dirtyFlags & 13) != 0) {

                if (viewModel != null) {
                    // read viewModel.content
                    viewModelTitle = viewModel.getContent();
                }
                // Re-registering with the current LiveData, or with null when there is no model,
                // moves the observer off any previous model's LiveData.
                this.updateLiveDataRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.content.value
                    viewModelTitleGet = viewModelTitle.getValue();
                }
            }

            if ((dirtyFlags & 14) != 0) {

                if (viewModel != null) {
                    // read viewModel.saveFailed
                    viewModelSaveFailed = viewModel.getSaveFailed();
                }
                this.updateLiveDataRegistration(1, viewModelSaveFailed);


                // read viewModel.saveFailed.value, a missing value counts as false
                viewModelSaveFailedValue = ViewDataBinding.safeUnbox(viewModelSaveFailed != null ? viewModelSaveFailed.getValue() : null);
            }

            // Under mask 12, only a new model or a full rebind reattaches the text watcher, so
            // content echoes do not replace it.
            if ((dirtyFlags & 12) != 0) {


                if (viewModel != null) {
                    // read viewModel.textChangeListener
                    viewModelTextChangeListener = viewModel.getTextChangeListener();
                }
            }
        }
        if ((dirtyFlags & 8) != 0) {

            this.clearButton.setOnClickListener(this.mCallback17);
            this.hintView.setOnClickListener(this.mCallback18);
        }
        if ((dirtyFlags & 13) != 0) {

            // When a typed edit comes back through the content LiveData, the text equals what the
            // field already shows, and TextViewBindingAdapter.setText leaves unchanged text alone,
            // so the round trip does not loop.
            TextViewBindingAdapter.setText(this.inputField, viewModelTitleGet);
        }
        if ((dirtyFlags & 12) != 0) {

            // Attaches the model's after-text callback together with the inverse listener; a null
            // model passes a null callback, leaving only the write-back listener.
            TextViewBindingAdapter.setTextWatcher(this.inputField, (null), null, viewModelTextChangeListener, sIncludesInputFieldAnrdoidTextAttrChanged);
        }
        if ((dirtyFlags & 14) != 0) {

            // A null or unset saveFailed value is unboxed to false before it reaches setVisible.
            ViewExtensionKt.setVisible(this.counterView, viewModelSaveFailedValue);
        }
    }
}
