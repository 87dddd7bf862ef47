/*
 * Declares the views and variables shared by video-row bindings in the dashboard list. The six
 * views are fixed at construction from the arguments. item, position, actions and handler are
 * public fields left null here; TorrentItemBinding2 assigns them through its setters and reads
 * them while binding and handling clicks.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.binding.TorrentItem;
import app.dashboard.home2.DashboardListener;
import dashboard.items.VideoViewData;

public abstract class TorrentItemBaseBinding extends ViewDataBinding {

    public final ImageView iconLeft;

    public final ImageView iconRight;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView extraView;

    public final TextView sizeView;

    public VideoViewData item;

    public Integer position;

    public TorrentItem actions;

    public DashboardListener handler;

    public TorrentItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconLeft, ImageView iconRight, TextView titleView, TextView pathView, TextView subtitleView, TextView extraView, TextView sizeView) {
        // Passes the component, root and observer slot count straight to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.extraView = extraView;
        this.sizeView = sizeView;
    }
}
