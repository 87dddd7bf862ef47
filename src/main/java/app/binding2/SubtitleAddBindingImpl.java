/*
 * Concrete binding for the add-subtitle form, with one variable (the view model) and one observed
 * LiveData (its link text). Setting the model, a link text change or a full invalidation each sets
 * its own dirty bit and requests a rebind. executeBindings then reads the link text, registers it
 * for observation and writes it into the path field. Edits in the field flow back into the same
 * LiveData through the inverse listener. The three click listeners reach view model actions
 * through onClick by source id.
 */
package app.binding2;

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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gallavo.torrentplayer.player.R;
import com.gallavo.torrentplayer.player.subtitle.addsubtitle.viewmodel.SubtitleAddViewModel;

import app.bindings.callback.ClickHandler;

public class SubtitleAddBindingImpl extends SubtitleAddBinding implements ClickHandler.ClickActionListener {

    // always null here
    public static final ViewDataBinding.IncludedLayouts includes = null;

    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Only these three views are found by id, in slots 5 to 7. Slots 0 to 4 hold the root and
        // the four views the constructor casts and binds.
        viewsWithIds.put(R.id.text_title, 5);
        viewsWithIds.put(R.id.line, 6);
        viewsWithIds.put(R.id.text_example, 7);
    }

    public final View.OnClickListener titleClickListener;
    public final View.OnClickListener browseClickListener;
    public final View.OnClickListener confirmClickListener;
    public final ConstraintLayout rootView;
    public InverseBindingListener textChangedListener;
    /**
     * Dirty bits: 0x1 means the link text LiveData changed, 0x2 the view model was replaced, and
     * 0x4 a full invalidation. The -1 start value is overwritten in the constructor.
     */
    public long dirtyFlags = -1L;

    public SubtitleAddBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 slots, since 7 is the highest index in viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    public SubtitleAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, /*localFieldCount*/ 1,
                (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4],
                (EditText) bindings[1], (View) bindings[6], (TextView) bindings[7],
                (TextView) bindings[5]);

        // When the user edits pathInput, the text is copied into the view model's link text. With
        // no view model or no LiveData, the edit is dropped. The write changes the LiveData, which
        // sets bit 0x1 and triggers a rebind that pushes the same text back.
        // TextViewBindingAdapter.setText skips text equal to what is shown, so the cycle stops
        // there.
        this.textChangedListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of view.getText()
                String text = TextViewBindingAdapter.getTextString(pathInput);

                SubtitleAddViewModel viewModel = SubtitleAddBindingImpl.this.viewModel;
                if (viewModel != null) {

                    androidx.lifecycle.MutableLiveData<String> linkText = viewModel.getLinkText();
                    if (linkText != null) {
                        linkText.setValue(text);
                    }
                }
            }
        };

        this.browseButton.setTag(null);
        this.confirmButton.setTag(null);
        this.chooseFileButton.setTag(null);
        this.pathInput.setTag(null);

        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);

        setRootTag(root);
        // The ids 1, 2 and 3 are the cases onClick switches on. The listener built with 3 is the
        // one attached to chooseFileButton.
        this.titleClickListener = new ClickHandler(this, 3);
        this.browseClickListener = new ClickHandler(this, 1);
        this.confirmClickListener = new ClickHandler(this, 2);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x4; the masks in executeBindings() also include it, so the first pass still
            // reads the link text.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // binding variable id of viewModel
        if (8192004 == variableId) {
            setViewModel((SubtitleAddViewModel) variable);
            return true;
        }
        // Any other id is not a variable of this layout, and false tells the caller it was
        // ignored.
        return false;
    }

    @Override
    public void setViewModel(SubtitleAddViewModel viewModel) {
        // The field is written before the dirty bit is set, so the rebind pass reads the new
        // model. notifyPropertyChanged reports the change to listeners of this binding.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8192004);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object variable, int managedLocalFieldId) {
        // Local field 0 is the only one (localFieldCount 1) and holds the link text registered in
        // executeBindings.
        if (index != 0) return false;
        return onChangeLinkText((androidx.lifecycle.LiveData<String>) variable, managedLocalFieldId);
    }

    public final boolean onChangeLinkText(androidx.lifecycle.LiveData<String> viewState, int fieldId) {
        // Only field id 0 marks bit 0x1. Returning true makes the base class schedule a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        SubtitleAddViewModel viewModel = this.viewModel;

        LiveData linkText = null;
        String linkTextValue = null;
        // Any of the three bits re-reads the link text. Example: after setViewModel only 0x2 is
        // set. 0x2 & 0x7 is nonzero, so the LiveData is fetched and shown, but 0x2 & 0x4 is zero,
        // so the listeners are left as they are.
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                linkText = viewModel.getLinkText();
            }
            // This runs even when linkText is null, so switching to a null view model drops the
            // observation of the old LiveData. The field then receives null text.
            updateLiveDataRegistration(0, linkText);
            if (linkText != null) {
                linkTextValue = (String) linkText.getValue();
            }
        }
        // Listeners and the text watcher are attached only on a full invalidation, which the
        // constructor triggers once.
        if ((dirtyFlags & 0x4L) != 0) {

            this.browseButton.setOnClickListener(this.browseClickListener);
            this.confirmButton.setOnClickListener(this.confirmClickListener);
            this.chooseFileButton.setOnClickListener(this.titleClickListener);
            TextViewBindingAdapter.setTextWatcher(this.pathInput, null, null, null, textChangedListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.pathInput, linkTextValue);
        }
    }

    @Override
    public final void onClick(int sourceId, View v) {
        SubtitleAddViewModel viewModel;

        // Each case reads the view model at click time and does nothing when it is null. Source 1
        // clears the link, 2 shows loading, and 3 passes the clicked view to onClickAdd.
        switch (sourceId) {
            case 1:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.clearLink();
                }
                break;

            case 2:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.showLoading();
                }
                break;

            case 3:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onClickAdd(v);
                }
        }
    }

}
