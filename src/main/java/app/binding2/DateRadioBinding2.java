/*
 * Binds one date row of a radio list: setDateItem stores a DateItem, sets a dirty bit and requests
 * a rebind, and executeBindings then copies the item's text into dateText. A long of dirty flags
 * records what changed between scheduling and execution, and every access to it synchronizes on
 * the binding. hasPendingBindings reports whether any bit is still set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gallavo.torrentplayer.player.R;

import model.DateItem;

public class DateRadioBinding2 extends RadioItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    // Bit 1 marks the date item, bit 2 a full rebind.
    public long mDirtyFlags;
    public final TextView dateText;

    static {
        sIncludes = null;
        SparseIntArray ids = new SparseIntArray();
        sViewsWithIds = ids;
        // Only the radio button is found by id; mapBindings fills a three-entry array where entry
        // 0 is the row layout, entry 1 the date text and entry 2 this radio button.
        ids.put(R.id.radio_date, 2);
    }

    public DateRadioBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public DateRadioBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (RadioButton) bindings[2]);
        // Starts with all bits set so the binding never reads as clean before invalidateAll
        // replaces the value with the full-rebind bit.
        this.mDirtyFlags = -1;
        this.layout.setTag(null);
        TextView textView = (TextView) bindings[1];
        this.dateText = textView;
        textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so change callbacks never
        // mark anything dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id is rejected with false, which tells the caller the variable does
        // not belong to this layout.
        if (8192000 != variableId) {
            return false;
        }
        setDateItem((DateItem) variable);
        return true;
    }

    public void setDateItem(DateItem dateItem) {
        this.dateItem = dateItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(8192000);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String str = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DateItem dateItem2 = this.dateItem;
        // Mask 3 covers the item bit and the full-rebind bit. For example, after setDateItem alone
        // the flags are 1 and 1 & 3 is nonzero; a null item leaves str null, so the text is
        // cleared.
        if ((dirtyFlags & 3) != 0 && dateItem2 != null) {
            str = dateItem2.getText();
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.dateText, str);
        }
    }
}
