/*
 * Binds one SubtitleViewData item to a radio-option row by writing the item's name into dateText,
 * while the container and radio button come from the RadioOptionBinding base. setItem and
 * invalidateAll each set a bit in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the binding's lock and updates the text only when a relevant bit is
 * set.
 */
package app.binding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gallavo.torrentplayer.player.R;

public class DateRadioBinding extends app.binding2.RadioOptionBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.radio_date, 2);
    }

    @NonNull
    public final android.widget.TextView dateText;
    /**
     * Bit 0x1 marks a new item and 0x2 marks invalidateAll; starting at -1 sets every bit, so
     * hasPendingBindings stays true until the first executeBindings clears them.
     */
    public long mDirtyFlags = -1L;

    public DateRadioBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Three slots: 0 is the container, 1 is dateText and 2 is the radio button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public DateRadioBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.RadioButton) bindings[2]
        );
        this.container.setTag(null);
        this.dateText = (android.widget.TextView) bindings[1];
        this.dateText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first pass fills dateText even if setItem is never
        // called.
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
    public boolean setVariable(int variableId, @Nullable java.lang.Object variable) {
        boolean variableSet = true;
        // Only this variable id is accepted; any other id returns false so the caller can tell the
        // binding ignored it.
        if (8192000 == variableId) {
            setItem((app.data.mapper.SubtitleViewData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable app.data.mapper.SubtitleViewData Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8192000);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemName = null;
        // The field is read once into a local, so the whole pass uses the same item even if
        // setItem runs meanwhile.
        app.data.mapper.SubtitleViewData item = this.item;
        java.lang.String itemJavaLangObjectNullDateTextAndroidStringItemName = null;
        // 0x3 covers both the item bit and the invalidate bit. For example, after setItem the
        // flags are 0x1, and 0x1 & 0x3 is 1, so the name is re-read. A null item leaves the text
        // null.
        if ((dirtyFlags & 0x3L) != 0) {


            if (item != null) {
                // read item.name
                itemName = item.getName();
            }
            itemJavaLangObjectNullDateTextAndroidStringItemName = itemName;



        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.dateText, itemJavaLangObjectNullDateTextAndroidStringItemName);
        }
    }
}
