/*
 * Binds an episode row to an EpisodeViewData item and an EpisodeActionListener. The item supplies
 * a thumbnail, a watched flag and two texts, and two ClickHandler listeners send taps back through
 * onClick with action 1 or 2. Dirty bits are 0x1 for the item, 0x2 for the listener and 0x4 for
 * invalidateAll. executeBindings reacts only to 0x1 and 0x4, because the listener is read at tap
 * time rather than bound into a view. The click listeners are attached only on a full invalidate,
 * and the constructor triggers one.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

import com.gallavo.torrentplayer.player.R;
import dashboard.bindings.GlideUtilsKt;
import dashboard.bindings.ViewHelpersKt;
import episodes.EpisodeActionListener;
import episodes.EpisodeBindingAdapter;
import app.bindings.callback.ClickHandler;
import viewdata.EpisodeViewData;

public class FileItemBinding
        extends MovieItemBaseBinding
        implements ClickHandler.ClickActionListener {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    public static final SparseIntArray VIEWS_WITH_IDS = null;

    /**
     * Slot 0 of the bindings array; the secondClickListener is attached to it.
     */
    public final ConstraintLayout root;

    /**
     * Slot 2 of the bindings array; its selected state follows the item's watched flag.
     */
    public final ImageView icon;

    /**
     * Created with action 2 and attached to posterImage, so its taps reach onSecondaryClick.
     */
    public final View.OnClickListener firstClickListener;

    /**
     * Created with action 1 and attached to root, so its taps reach onPrimaryClick.
     */
    public final View.OnClickListener secondClickListener;

    /**
     * Starts with all bits set until the constructor's invalidateAll replaces it with 0x4. Guarded
     * by the lock on this.
     */
    public long dirtyFlags = -1L;

    public FileItemBinding(DataBindingComponent bindingComponent,
                           View root) {
        // There are six view slots and no id map, so every view comes from mapBindings' tree walk.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
                INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 8192000 carries the item and 8192001 carries the action listener. Any other id
        // returns false.
        switch (variableId) {
            case 8192000:
                setItem((EpisodeViewData) variable);
                return true;
            case 8192001:
                setActionListener((EpisodeActionListener) variable);
                return true;
        }
        return false;
    }

    public void setItem(EpisodeViewData item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8192000);
        super.requestRebind();
    }

    public void setActionListener(EpisodeActionListener actionListener) {
        // The listener is stored in the inherited field named state, and onClick reads it from
        // there.
        this.state = actionListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Observers are notified and a rebind is requested, but bit 0x2 is outside the 0x5 mask,
        // so no view is rewritten for a listener change alone.
        notifyPropertyChanged(8192001);
        super.requestRebind();
    }

    @Override
    public final void onClick(int action, View view) {
        // Item and listener are read when the tap happens. A listener set after the last bind is
        // therefore used at once, a null listener makes the tap do nothing, and a null item is
        // still passed on. Actions other than 1 and 2 are ignored.
        switch (action) {
            case 1: {
                EpisodeViewData item = this.item;
                EpisodeActionListener actionListener = this.state;
                boolean state = actionListener != null;
                if (state) {
                    actionListener.onPrimaryClick(item);
                }
                break;
            }
            case 2: {
                EpisodeViewData item = this.item;
                EpisodeActionListener actionListener = this.state;
                boolean state = actionListener != null;
                if (state) {
                    actionListener.onSecondaryClick(item);
                }
            }
            break;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean watched = false;
        String thumbnail = null;
        String title = null;
        EpisodeViewData item = this.item;
        // Mask 0x5 combines the item bit 0x1 and the invalidate bit 0x4. For example, bit 0x2
        // alone after setActionListener gives 0 here and leaves every view as it is.
        long dirtyFlagsState = dirtyFlags & 0x5L;
        if (dirtyFlagsState != 0) {
            // A null item leaves thumbnail and overview null and watched false, and those values
            // are still written to the views below.
            if (item != null) {
                title = item.getOverview();
                thumbnail = item.getThumbnail();
                watched = item.getWatched();
            }
        }
        // The listeners never change after construction, so they are attached only on a full
        // invalidate.
        if ((dirtyFlags & 0x4L) != 0) {
            this.posterImage.setOnClickListener(firstClickListener);
            this.root.setOnClickListener(secondClickListener);
        }
        if (dirtyFlagsState != 0) {
            ImageView imageView = this.backdropImage;
            // The placeholder drawable is looked up again on every pass that rebinds the item.
            Drawable placeholder = AppCompatResources.getDrawable(imageView.getContext(), R.drawable.round_placeholder);
            GlideUtilsKt.loadImageStyled(imageView, thumbnail, placeholder, null,
                    ImageView.ScaleType.CENTER_CROP, false, false, 0.0F);
            ViewHelpersKt.setSelectedState(this.icon, watched);
            // bindEpisodeSubtitle receives the whole item, which may be null, rather than a
            // derived string.
            EpisodeBindingAdapter.bindEpisodeSubtitle(this.titleText, item);
            // The item's overview text, held in the local named title, fills subtitleText.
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
            // Replaces any pending bits with 0x4, which both attaches the listeners and rebinds
            // the item on the next pass.
            this.dirtyFlags = 0x4L;
        }
        super.requestRebind();
    }

    public FileItemBinding(DataBindingComponent bindingComponent,
                           View root,
                           Object[] bindings) {
        super(bindingComponent,
                root,
                0,
                (ImageView) bindings[5],
                (ImageView) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[4]);
        // The views' tags are cleared once mapBindings has located them.
        this.posterImage.setTag(null);
        this.backdropImage.setTag(null);
        // Slot 0 is the row's root layout and slot 2 is the icon. The remaining slots (5, 1, 3 and
        // 4) were handed to the base constructor above.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.icon = (ImageView) bindings[2];
        this.icon.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // The listeners are created before invalidateAll, so the full bind that follows attaches
        // non-null listeners.
        this.firstClickListener = new ClickHandler(this, 2);
        this.secondClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
