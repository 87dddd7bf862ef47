/*
 * Binds the quality chooser layout by keeping a bit mask of what changed and redrawing on the next
 * binding pass. setVariable and setViewModel mark the view model as changed, and onFieldChange
 * marks whichever LiveData fired. executeBindings then reads and clears the mask, re-subscribes to
 * the view model's three LiveData, and sets each row's visibility from their current values. Every
 * read and write of the mask is done under the object's lock.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.gallavo.torrentplayer.core.utils.extensions.ViewExtensionKt;
import com.gallavo.torrentplayer.player.R;

import qualitychooser.InfoRowViewModel;

/**
 * Binding of quality_chooser_fragment: the 360 and 720 rows (firstText, secondText) and the 1080
 * row (container holding fourthText) show only when the view model has sources of that quality;
 * thirdText closes, fifthText is the title.
 */
public class QualityChooserFragmentBinding extends InfoRowBinding {

    /**
     * There are no included layouts, so mapBindings resolves only views listed in VIEWS_WITH_IDS
     * and views carrying binding tags.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    /**
     * All bits are set at first, so the binding counts as pending from construction; the
     * constructor then narrows the mask to bit 16 through invalidateAll.
     */
    public long dirtyFlags = -1L;

    static {
        // Views found by id land in binding slots 4 to 6, which the constructor passes on as
        // thirdText, fourthText and fifthText; slots 0 to 3 are found through the layout's binding
        // tags.
        VIEWS_WITH_IDS.put(R.id.text_close, 4);
        VIEWS_WITH_IDS.put(R.id.text_1080, 5);
        VIEWS_WITH_IDS.put(R.id.text_title, 6);
    }

    public QualityChooserFragmentBinding(DataBindingComponent bindingComponent, View view) {
        // 7 is the size of the bindings array, with indexes 0 to 6.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    public QualityChooserFragmentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Three observable slots: the 360, 720 and 1080 LiveData of the view model.
        super(bindingComponent, view, 3, (LinearLayout) bindings[1], (TextView) bindings[2],
                (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The tags used to locate these views are cleared once the views are mapped.
        this.rootLayout.setTag(null);
        this.container.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        setRootTag(view);
        // Marks everything dirty, so the first pass binds the views even before a view model is
        // set.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 8192004 is the "viewModel" variable id of the player module.
        if (8192004 == variableId) {
            setViewModel((InfoRowViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(InfoRowViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 8: view model replaced.
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(8192004);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0..2 are the 360, 720 and 1080 LiveData; each marks its own bit.
        if (localFieldId >= 0 && localFieldId <= 2 && fieldId == 0) {
            synchronized (this) {
                // Example: slot 1, the 720 LiveData, fires, so bit 2 is set and the next
                // executeBindings redraws the rows.
                this.dirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // The mask is read and reset under the lock, so a change that arrives during binding
            // sets a fresh bit and is drawn on the next pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        InfoRowViewModel viewModel = this.mViewModel;
        // 31 covers bits 1, 2 and 4 for the LiveData slots, 8 for the view model and 16 for
        // everything; when none of them is set, there is nothing to redraw.
        if ((flags & 31L) == 0) return;
        LiveData<Boolean> has360 = viewModel != null ? viewModel.getHas360() : null;
        LiveData<Boolean> has720 = viewModel != null ? viewModel.getHas720() : null;
        LiveData<Boolean> has1080 = viewModel != null ? viewModel.getHas1080() : null;
        // Registering again on each pass moves the observers to the current view model's LiveData;
        // a null value drops the observer for that slot.
        updateLiveDataRegistration(0, has360);
        updateLiveDataRegistration(1, has720);
        updateLiveDataRegistration(2, has1080);
        // safeUnbox turns a missing view model, LiveData or value into false, so a row is not
        // shown until its quality is reported as present.
        ViewExtensionKt.setVisible(this.firstText, ViewDataBinding.safeUnbox(has360 != null ? has360.getValue() : null));
        ViewExtensionKt.setVisible(this.secondText, ViewDataBinding.safeUnbox(has720 != null ? has720.getValue() : null));
        ViewExtensionKt.setVisible(this.container, ViewDataBinding.safeUnbox(has1080 != null ? has1080.getValue() : null));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16: everything.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }
}
