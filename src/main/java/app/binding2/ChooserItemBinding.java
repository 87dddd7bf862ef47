/*
 * Binds one chooser row to a ChooserItem by putting its title and subtitle into two text views.
 * setItem stores the item, sets dirty bit 0x1 and asks for a rebind, and invalidateAll sets bit
 * 0x2. executeBindings later takes and clears the bits under the object's lock, then pushes the
 * texts. The thumbnail and radio button are located by id and exposed, but no value is bound into
 * them here.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gallavo.torrentplayer.player.R;
import models.ChooserItem;

public class ChooserItemBinding extends ChooserItemBindingBase {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // Views located by id rather than by tag get a fixed slot in the bindings array:
        // image_thumb lands at index 3 and radio_torrent at index 4, the indices the
        // three-argument constructor casts.
        VIEWS_WITH_IDS.put(R.id.image_thumb, 3);
        VIEWS_WITH_IDS.put(R.id.radio_torrent, 4);
    }

    public final TextView subtitleText;

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces that with 0x2. Every
     * read and write happens under the lock on this.
     */
    public long dirtyFlags = -1L;

    public ChooserItemBinding(DataBindingComponent bindingComponent,
                              View root) {
        // mapBindings walks the inflated tree and fills an array of 5 view slots, which the other
        // constructor casts by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 8192000 is accepted. Any other id returns false and leaves the item unchanged.
        if (8192000 == variableId) {
            setItem((ChooserItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(ChooserItem item) {
        // The item field itself is written outside the lock; only the dirty bit is guarded.
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8192000);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags in one locked step means a setter that runs
            // afterwards sets a fresh bit and causes another pass, rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChooserItem item = this.item;
        String subtitle = null;
        // Mask 0x3 covers both the item bit 0x1 and the invalidate bit 0x2, so a full invalidate
        // also re-reads the item.
        long dirtyFlagsItem = dirtyFlags & 0x3L;
        String title = null;
        if (dirtyFlagsItem != 0) {
            // With a null item, title and subtitle stay null and both views receive null text.
            if (item != null) {
                title = item.getTitle();
                subtitle = item.getSubtitle();
            }
        }
        if (dirtyFlagsItem != 0) {
            // The subtitle goes to subtitleText and the title goes to textSubtitle.
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            TextViewBindingAdapter.setText(this.textSubtitle, title);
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
            // This assigns rather than ORs, so pending bits are replaced by 0x2. Because 0x2 lies
            // inside the 0x3 mask, the next pass still rebinds both texts.
            this.dirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    public ChooserItemBinding(DataBindingComponent bindingComponent,
                              View root,
                              Object[] bindings) {
        super(bindingComponent,
                root,
                0,
                (ImageView) bindings[3],
                (ConstraintLayout) bindings[0],
                (RadioButton) bindings[4],
                (TextView) bindings[1]);
        // Tags on the three bound views are cleared once mapBindings has located them.
        this.root.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.textSubtitle.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full bind once every field is assigned.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
