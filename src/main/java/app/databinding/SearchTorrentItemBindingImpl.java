/*
 * Concrete binding that fills a torrent search row from the item's TorrentInfoViewData and reports
 * row clicks to the listener. setItem and setListener store their value, set a dirtyFlags bit and
 * request a rebind. executeBindings swaps the flags to zero under the lock and redraws only what
 * those bits cover. Only the item drives the text; the listener is read at click time. The click
 * listener and the two drawable icons are applied only on the full rebind the constructor
 * requests.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

import com.gallavo.torrentplayer.core.utils.extensions.ViewExtensionKt;
import com.gallavo.torrentplayer.dashboard.R;

import dashboard.callback.PositionClickListener;
import dashboard.items.DashboardTorrentInfoViewData;
import app.dashboard.home2.DashboardListener;
import dashboard.model.TorrentInfoViewData;

public class SearchTorrentItemBindingImpl extends SearchTorrentItemBinding implements PositionClickListener.ItemClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the thumbnail, at slot 7, is located by id. The root and the six text views in slots 0
     * to 6 are found by tag, so the constructor clears their tags.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Built in the constructor with this binding as its callback and id 1, and attached to the
     * root only on a full rebind.
     */
    public final android.view.View.OnClickListener clickListener;
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_thumb, 7);
    }

    public SearchTorrentItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (8257542 == i) {
            setItem((DashboardTorrentInfoViewData) obj);
        } else if (8257543 != i) {
            return false;
        } else {
            setListener((DashboardListener) obj);
        }
        return true;
    }

    public void setItem(DashboardTorrentInfoViewData dashboardTorrentInfoViewData) {
        this.mItem = dashboardTorrentInfoViewData;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(8257542);
        super.requestRebind();
    }

    public void setListener(DashboardListener dashboardListener) {
        this.mListener = dashboardListener;
        synchronized (this) {
            // Bit 2 lies outside masks 5 and 4, so flags 2 rebinds no view; the next click simply
            // reads the new mListener.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(8257543);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int fieldId) {
        // Nothing is observed, so no field change ever calls for a rebind.
        return false;
    }

    @Override
    public final void onItemClick(int i, View view) {
        DashboardTorrentInfoViewData dashboardTorrentInfoViewData = this.mItem;
        DashboardListener dashboardListener = this.mListener;
        boolean hasListener = true;
        if (dashboardListener == null) {
            hasListener = false;
        }
        if (hasListener) {
            dashboardListener.onSectionAction(dashboardTorrentInfoViewData);
        }
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DashboardTorrentInfoViewData dashboardTorrentInfoViewData = this.mItem;
        String peersText;
        String title;
        String seedsText;
        String size;
        String time;
        String provider;
        boolean timeKnown;
        // bit 0: item changed, bit 2: full rebind
        if ((flags & 5) != 0) {
            // Mask 5 means item changed or full rebind. A null item or null value leaves every
            // text null, timeKnown false and both counts at 0.
            TorrentInfoViewData value = dashboardTorrentInfoViewData != null ? dashboardTorrentInfoViewData.getValue() : null;
            int peerCount;
            int seedCount;
            if (value != null) {
                size = value.getSize();
                provider = value.getProvider();
                title = value.getTitle();
                timeKnown = value.isTimeKnown();
                peerCount = value.getPeers();
                time = value.getTime();
                seedCount = value.getSeeds();
            } else {
                title = null;
                provider = null;
                time = null;
                size = null;
                seedCount = 0;
                timeKnown = false;
                peerCount = 0;
            }
            // The counts are formatted into string resources, so with no value the peers and seeds
            // views still show the format applied to 0.
            peersText = this.peersView.getResources().getString(R.string.search_torrent_peers, Integer.valueOf(peerCount));
            seedsText = this.seedsView.getResources().getString(R.string.search_torrent_seeds, Integer.valueOf(seedCount));
        } else {
            seedsText = null;
            size = null;
            title = null;
            provider = null;
            time = null;
            peersText = null;
            timeKnown = false;
        }
        // Bit 4 is set only by invalidateAll, so the click listener and both icons, sized by
        // search_torrent_icon_size, are applied once per full rebind.
        if ((flags & 4) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
            ViewExtensionKt.setIcon(this.nameView, AppCompatResources.getDrawable(this.nameView.getContext(), R.drawable.ic_copyright), this.nameView.getResources().getDimension(R.dimen.search_torrent_icon_size));
            ViewExtensionKt.setIcon(this.timeView, AppCompatResources.getDrawable(this.timeView.getContext(), R.drawable.ic_clock), this.timeView.getResources().getDimension(R.dimen.search_torrent_icon_size));
        }
        if ((5 & flags) != 0) {
            TextViewBindingAdapter.setText(this.peersView, peersText);
            TextViewBindingAdapter.setText(this.nameView, title);
            TextViewBindingAdapter.setText(this.seedsView, seedsText);
            TextViewBindingAdapter.setText(this.sizeView, size);
            TextViewBindingAdapter.setText(this.timeView, time);
            // The time text is set even when hidden. Visibility follows isTimeKnown, and is false
            // when there is no value.
            ViewExtensionKt.setVisible(this.timeView, timeKnown);
            TextViewBindingAdapter.setText(this.detailView, provider);
        }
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
            // Bit 4 alone still passes mask 5, so the first pass binds the item as well as the
            // one-time views.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    public SearchTorrentItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // No observable slots. Slot 1 is detail, 2 size, 3 seeds, 4 peers, 5 name, 6 time and 7
        // thumbnail, reordered here to match the parent's parameters.
        super(bindingComponent, view, 0, (AppCompatImageView) bindings[7], (TextView) bindings[4], (AppCompatTextView) bindings[5], (TextView) bindings[3], (TextView) bindings[2], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.peersView.setTag((Object) null);
        this.nameView.setTag((Object) null);
        this.seedsView.setTag((Object) null);
        this.sizeView.setTag((Object) null);
        this.timeView.setTag((Object) null);
        this.detailView.setTag((Object) null);
        setRootTag(view);
        // Assigned before invalidateAll, so the scheduled full rebind attaches a listener that is
        // already set.
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }
}
