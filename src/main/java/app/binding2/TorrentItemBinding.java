/*
 * Binds a torrent row to an EpisodeViewData item and an EpisodeActionListener handler. The item
 * drives the image loaded into imageRight, the watched state of thumbImage and two texts, while
 * taps on root and imageLeft come back through onClick. Bit 0x1 marks the item, 0x2 the handler
 * and 0x4 a full invalidate. Only 0x1 and 0x4 cause view updates, because the handler is read at
 * tap time. The click listeners are attached once, on the full invalidate that the constructor
 * requests.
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

public class TorrentItemBinding
        extends TorrentItemBindingBase
        implements ClickHandler.ClickActionListener {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    public static final SparseIntArray VIEWS_WITH_IDS = null;

    public final ConstraintLayout root;

    public final ImageView thumbImage;

    /**
     * Created once in the constructor and attached only when bit 0x4 is set.
     */
    public final View.OnClickListener primaryClickListener;

    public final View.OnClickListener secondaryClickListener;

    /**
     * Starts with all bits set until the constructor's invalidateAll replaces it with 0x4.
     */
    public long dirtyFlags = -1L;

    public TorrentItemBinding(DataBindingComponent bindingComponent,
                              View root) {
        // Six view slots and no id map, so every view comes from mapBindings' tree walk.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
                INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 8192000 carries the item and 8192001 carries the handler. Any other id returns false.
        switch (variableId) {
            case 8192000:
                setItem((EpisodeViewData) variable);
                return true;
            case 8192001:
                setHandler((EpisodeActionListener) variable);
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

    public void setHandler(EpisodeActionListener handler) {
        // Stored in the base class field that onClick reads. Bit 0x2 falls outside the 0x5 mask,
        // so no view is rewritten for this change.
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8192001);
        super.requestRebind();
    }

    @Override
    public final void onClick(int action, View view) {
        // Item and handler are read at tap time. A null handler makes the tap do nothing, a null
        // item is still passed on, and actions other than 1 and 2 are ignored.
        switch (action) {
            case 1: {
                EpisodeViewData item = this.item;
                EpisodeActionListener handler = this.handler;
                boolean state = handler != null;
                if (state) {
                    handler.onPrimaryClick(item);
                }
                break;
            }
            case 2: {
                EpisodeViewData item = this.item;
                EpisodeActionListener handler = this.handler;
                boolean state = handler != null;
                if (state) {
                    handler.onSecondaryClick(item);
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
        // Mask 0x5 is the item bit 0x1 plus the invalidate bit 0x4. A handler change alone (0x2)
        // gives 0 here.
        long dirtyFlagsState = dirtyFlags & 0x5L;
        if (dirtyFlagsState != 0) {
            // A null item leaves thumbnail and overview null and watched false, and those values
            // are still written below.
            if (item != null) {
                title = item.getOverview();
                thumbnail = item.getThumbnail();
                watched = item.getWatched();
            }
        }
        // The listeners never change after construction, so they are attached only on a full
        // invalidate.
        if ((dirtyFlags & 0x4L) != 0) {
            this.imageLeft.setOnClickListener(secondaryClickListener);
            this.root.setOnClickListener(primaryClickListener);
        }
        if (dirtyFlagsState != 0) {
            ImageView imageView = this.imageRight;
            // The placeholder drawable is looked up again on every pass that rebinds the item.
            Drawable placeholder = AppCompatResources.getDrawable(imageView.getContext(), R.drawable.round_placeholder);
            GlideUtilsKt.loadImageStyled(imageView, thumbnail, placeholder, null,
                    ImageView.ScaleType.CENTER_CROP, false, false, 0.0F);
            // The item's watched flag sets the selected state of thumbImage.
            ViewHelpersKt.setSelectedState(this.thumbImage, watched);
            // bindEpisodeSubtitle receives the whole item, which may be null.
            EpisodeBindingAdapter.bindEpisodeSubtitle(this.titleView, item);
            // The overview text, held in the local named title, fills subtitleView.
            TextViewBindingAdapter.setText(this.subtitleView, title);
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
            // Replaces pending bits with 0x4, which both attaches the listeners and rebinds the
            // item on the next pass.
            this.dirtyFlags = 0x4L;
        }
        super.requestRebind();
    }

    public TorrentItemBinding(DataBindingComponent bindingComponent,
                              View root,
                              Object[] bindings) {
        // Slots 5, 1, 3 and 4 become imageLeft, imageRight, titleView and subtitleView, in the
        // base constructor's parameter order.
        super(bindingComponent,
                root,
                0,
                (ImageView) bindings[5],
                (ImageView) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[4]);
        this.imageLeft.setTag(null);
        this.imageRight.setTag(null);
        // Slot 0 is the row's root layout and slot 2 is thumbImage.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.thumbImage = (ImageView) bindings[2];
        this.thumbImage.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Primary (action 1) is for the root and secondary (action 2) is for imageLeft, matching
        // onClick.
        this.primaryClickListener = new ClickHandler(this, 1);
        this.secondaryClickListener = new ClickHandler(this, 2);
        // Runs after both listeners exist, so the scheduled full bind attaches non-null listeners.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
