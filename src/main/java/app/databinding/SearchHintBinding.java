/*
 * Keeps a text input and an AddUrlViewModel's url LiveData in step in both directions, and sends
 * taps on three views to the model. Setters and LiveData changes only set bits in dirtyFlags and
 * request a rebind; executeBindings later takes and clears those bits under the lock and applies
 * only the parts they select. The url LiveData is observed as local field 0, so its changes come
 * back through onFieldChange, while typed text goes back through titleWatcher. Every model call
 * first checks the model for null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.databinding.adapters.TextViewBindingAdapter;

import addurl.AddUrlViewModel;
import dashboard.callback.PositionClickListener;
import com.gallavo.torrentplayer.dashboard.R;

/**
 * Binds an AddUrlViewModel to a text input two ways and routes the three buttons to download,
 * stream and clear.
 */
public class SearchHintBinding extends SearchBarBinding implements PositionClickListener.ItemClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding expression to fixed slots in the bindings array; the
     * static block below fills it.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    public final View.OnClickListener clearClickListener;
    public final View.OnClickListener submitClickListener;
    public final View.OnClickListener cancelClickListener;
    public InverseBindingListener titleWatcher;
    /**
     * Bit 1 marks a url LiveData change, bit 2 a new view model and bit 4 a full rebind; every
     * read and write happens inside synchronized (this).
     */
    public long dirtyFlags;

    public SearchHintBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 to 4 are views found from tags, and 5 to 8 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public SearchHintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes slots 2, 8, 4, 3, 1, 6, 7 and 5 in its own parameter order; slot 0
        // becomes rootLayout below.
        super(bindingComponent, root, 1, (ImageView) bindings[2], (TextView) bindings[8], (TextView) bindings[4], (TextView) bindings[3], (EditText) bindings[1], (View) bindings[6], (TextView) bindings[7], (TextView) bindings[5]);
        // Writes text typed into the input back to the view model's title
        this.titleWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                String titleValue = TextViewBindingAdapter.getTextString(inputView);
                // With a null model or a null LiveData the typed text is dropped instead of
                // failing.
                boolean viewModelIsNotNull = mViewModel != null;
                if (viewModelIsNotNull) {
                    MutableLiveData<String> viewModelGetTitle = mViewModel.getUrl();

                    boolean viewModelGetTitleIsNotNull = viewModelGetTitle != null;
                    if (viewModelGetTitleIsNotNull) {
                        viewModelGetTitle.setValue(titleValue);
                    }
                }
            }
        };
        // Starts with all bits set; invalidateAll at the end of the constructor replaces this with
        // just the full-rebind bit.
        this.dirtyFlags = -1L;
        this.hintView.setTag(null);
        this.iconView.setTag(null);
        this.countView.setTag(null);
        this.inputView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Source ids 1, 2 and 3 match the cases in onItemClick.
        this.clearClickListener = new PositionClickListener(this, 3);
        this.submitClickListener = new PositionClickListener(this, 1);
        this.cancelClickListener = new PositionClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller can see this layout does not own that
        // variable.
        if (8257550 == variableId) {
            this.setViewModel((AddUrlViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(AddUrlViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(8257550);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                // Local field 0 is the id executeBindings uses when it registers the url LiveData.
                return this.onTitleChanged((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onTitleChanged(LiveData<String> TitleLiveData, int fieldId) {
        // Only field id 0, the whole-value notification, marks the title dirty; other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        AddUrlViewModel ViewModel;
        boolean viewModelIsNotNull;
        // Source 1 comes from hintView and downloads, 2 from countView and streams, and 3 from
        // iconView and clears, following the listeners attached in executeBindings.
        switch(sourceId) {
            case 1:
                ViewModel = this.mViewModel;
                viewModelIsNotNull = ViewModel != null;
                if (viewModelIsNotNull) {
                    ViewModel.onClickDownload();
                }
                break;
            case 2:
                ViewModel = this.mViewModel;
                viewModelIsNotNull = ViewModel != null;
                if (viewModelIsNotNull) {
                    ViewModel.onClickStream();
                }
                break;
            case 3:
                ViewModel = this.mViewModel;
                viewModelIsNotNull = ViewModel != null;
                if (viewModelIsNotNull) {
                    ViewModel.clear();
                }
        }

    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Bits set by another thread after this snapshot remain for the next pass instead of
            // being lost.
            this.dirtyFlags = 0L;
        }

        String titleValue = null;
        AddUrlViewModel ViewModel = this.mViewModel;
        LiveData ViewModelTitle = null;
        // Mask 7 is all three bits. After setViewModel the flags are 2, and 2 & 7 is non-zero, so
        // the new model's LiveData is fetched and observed.
        long divideByZero = dirtyFlags & 7L;
        if (divideByZero != 0L) {
            if (ViewModel != null) {
                ViewModelTitle = ViewModel.getUrl();
            }

            // Registering even when the LiveData is null keeps slot 0 tied to the current model's
            // LiveData rather than an earlier model's.
            this.updateLiveDataRegistration(0, ViewModelTitle);
            if (ViewModelTitle != null) {
                titleValue = (String) ViewModelTitle.getValue();
            }
        }

        divideByZero = dirtyFlags & 4L;
        // Only bit 4 enters here, so listeners and the text watcher are attached on the first pass
        // or a full rebind; with flags 2, 2 & 4 is 0 and they are left as they are.
        if (divideByZero != 0L) {
            this.hintView.setOnClickListener(this.submitClickListener);
            this.iconView.setOnClickListener(this.clearClickListener);
            this.countView.setOnClickListener(this.cancelClickListener);
            TextViewBindingAdapter.setTextWatcher(this.inputView, null, null, null, this.titleWatcher);
        }

        divideByZero = dirtyFlags & 7L;
        if (divideByZero != 0L) {
            // titleValue is null when the model or its LiveData is missing.
            TextViewBindingAdapter.setText(this.inputView, titleValue);
        }
    }

    static {
        // These slot numbers must stay below the nine passed to mapBindings.
        sViewsWithIds.put(R.id.text_please, 5);
        sViewsWithIds.put(R.id.line, 6);
        sViewsWithIds.put(R.id.text_example, 7);
        sViewsWithIds.put(R.id.button_close, 8);
    }
}
