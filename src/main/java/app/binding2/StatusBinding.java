/*
 * Binds a season header to a SeasonViewData and writes the season name into both text views.
 * setState sets bit 0x1 and requests a rebind, invalidateAll sets 0x4, and executeBindings reacts
 * to either bit through the 0x5 mask. The season click listener is only stored in the base class
 * field.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import viewdata.SeasonViewData;

public class StatusBinding extends StatusBindingBase {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    public static final SparseIntArray VIEWS_WITH_IDS = null;

    /**
     * Starts with all bits set until the constructor's invalidateAll replaces it with 0x4.
     */
    public long dirtyFlags = -1L;

    public StatusBinding(DataBindingComponent bindingComponent,
                         View root) {
        // Three view slots and no id map, so all three views come from mapBindings' tree walk.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 8192000 carries the season state and 8192001 carries the click listener. Any other id
        // returns false.
        switch (variableId) {
            case 8192000:
                setState((SeasonViewData) variable);
                return true;
            case 8192001:
                setSeasonClickListener((SeasonViewData.SeasonClickListener) variable);
                return true;
        }
        return false;
    }

    public void setState(SeasonViewData state) {
        this.state = state;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8192000);
        super.requestRebind();
    }

    public void setSeasonClickListener(SeasonViewData.SeasonClickListener seasonClickListener) {
        // Stored without a dirty bit or a rebind request, so setting it alone never leads to
        // executeBindings.
        this.seasonClickListener = seasonClickListener;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SeasonViewData state = this.state;
        String title = null;
        // Mask 0x5 is the state bit 0x1 plus the invalidate bit 0x4.
        long dirtyFlagsState = dirtyFlags & 0x5L;
        if (dirtyFlagsState != 0) {
            // A null state leaves title null, and both views then receive null text.
            if (state != null) {
                title = state.getName();
            }
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.subtitleText, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x4, which lies inside the 0x5 mask, so the next pass
            // rebinds the name.
            this.dirtyFlags = 0x4L;
        }
        super.requestRebind();
    }

    public StatusBinding(DataBindingComponent bindingComponent,
                         View root,
                         Object[] bindings) {
        super(bindingComponent,
                root,
                0,
                (RelativeLayout) bindings[0],
                (TextView) bindings[2],
                (TextView) bindings[1]);
        this.root.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
