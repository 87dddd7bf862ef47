/*
 * Abstract binding for one torrent search result row. It exposes the peers, name, seeds, size,
 * time and detail text views, and holds the DashboardTorrentInfoViewData item and the
 * DashboardListener that the subclass binds and routes clicks through.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import dashboard.items.DashboardTorrentInfoViewData;
import app.dashboard.home2.DashboardListener;

public abstract class SearchTorrentItemBinding extends ViewDataBinding {
    public DashboardTorrentInfoViewData mItem;
    public DashboardListener mListener;

    /**
     * The six text views are stored in argument order as peers, name, seeds, size, time and
     * detail.
     */
    public SearchTorrentItemBinding(Object object, View view, int i, AppCompatImageView appCompatImageView, TextView textView, AppCompatTextView appCompatTextView, TextView textView2, TextView textView3, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
        super(object, view, i);
        this.peersView = textView;
        this.nameView = appCompatTextView;
        this.seedsView = textView2;
        this.sizeView = textView3;
        this.timeView = appCompatTextView2;
        this.detailView = appCompatTextView3;
    }

    public final TextView peersView;
    public final AppCompatTextView nameView;
    public final TextView seedsView;
    public final TextView sizeView;
    public final AppCompatTextView timeView;
    public final AppCompatTextView detailView;
}
