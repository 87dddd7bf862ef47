/*
 * Fills five text views from the FileViewData that a StateViewModel's getState returns.
 * setViewModel and invalidateAll only set a dirty bit and request a rebind; executeBindings takes
 * and clears the bits, reads the state once and writes every text. Nothing inside the model is
 * observed, so later changes to its state appear only after a new setViewModel or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gallavo.torrentplayer.dashboard.R;
import dashboard.items.FileViewData;
import viewstate.StateViewModel;

public class WeatherCardBinding extends DetailInfoBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final TextView dateText;
    /**
     * Bit 1 marks a new view model and bit 2 a full rebind.
     */
    public long dirtyFlags;

    public WeatherCardBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: 6 to 9 come from sViewsWithIds and the rest are found from tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public WeatherCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes slots 9, 6, 5, 8, 4, 7 and 1 in its own parameter order.
        super(bindingComponent, root, 0, (TextView) bindings[9], (LinearLayout) bindings[6], (TextView) bindings[5], (TextView) bindings[8], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.dateText = (TextView) bindings[3];
        this.dateText.setTag(null);
        this.hintView.setTag(null);
        this.labelView.setTag(null);
        this.valueView.setTag(null);
        this.setRootTag(root);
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
        if (8257550 == variableId) {
            // Any other id leaves this binding unchanged and returns false.
            this.setViewModel((StateViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(StateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(8257550);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 2; mask 3 in executeBindings includes it, so the first
            // pass writes all five texts.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String fileViewDataFormattedLastModified = null;
        String fileViewDataGetTitle = null;
        String fileViewDataFormattedSize = null;
        String stringBuilderTxt = null;
        String videosText = null;
        StateViewModel ViewModel = this.mViewModel;
        // Mask 3 covers both bits, so either a new model or a full rebind refreshes every text.
        long divideByZero = dirtyFlags & 3L;
        if (divideByZero != 0L) {
            FileViewData ViewModelState = null;
            if (ViewModel != null) {
                // getState is called once per pass, and its result is not kept between passes.
                ViewModelState = ViewModel.getState();
            }

            int fileViewDataVideosNumber = 0;
            if (ViewModelState != null) {
                stringBuilderTxt = ViewModelState.getPath();
                fileViewDataFormattedLastModified = ViewModelState.getFormattedLastModified();
                fileViewDataVideosNumber = ViewModelState.getVideosNumber();
                fileViewDataGetTitle = ViewModelState.getTitle();
                fileViewDataFormattedSize = ViewModelState.getFormattedSize();
            }

            // Without a state the count stays 0
            videosText = fileViewDataVideosNumber + " videos";

            if (divideByZero != 0L) {
                // Texts are set even when null, so without a model or state the other four views
                // are emptied while titleText still shows the count.
                TextViewBindingAdapter.setText(this.dateText, fileViewDataFormattedSize);
                TextViewBindingAdapter.setText(this.hintView, fileViewDataFormattedLastModified);
                TextViewBindingAdapter.setText(this.labelView, stringBuilderTxt);
                TextViewBindingAdapter.setText(this.titleText, videosText);
                TextViewBindingAdapter.setText(this.valueView, fileViewDataGetTitle);
            }
        }
    }

    static {
        // Slots 6 to 9 match the casts in the constructor: 6 is the LinearLayout, and 9 is the
        // TextView passed first.
        sViewsWithIds.put(R.id.layout_temp, 6);
        sViewsWithIds.put(R.id.text_location_title, 7);
        sViewsWithIds.put(R.id.text_date_title, 8);
        sViewsWithIds.put(R.id.button_close, 9);
    }
}
